/*
 * Runs the QR scanner screen. An embedded ZXing barcode view is driven by ScanController, which is
 * set up from the intent and saved state and follows this activity's resume, pause, save and
 * destroy calls. Camera results arrive through onScanResult, which reads the controller's result
 * intent. A result with request code 1 carries a picked image: its file path is resolved and a
 * DecodeResultRunnable runs on a new thread. handleScanResult accepts only the QR_CODE format;
 * network URLs open an item page or a view intent, and any other content is toasted.
 */
package com.zenvira.activity.homeactivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.callback.ScanResultListener;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util.QrImageDecoder;
import com.zenvira.util.ScanController;
import com.zenvira.util.UriPathResolver;
import com.zenvira.view.TopTitleLayout;
import logging.Logger;

public class CaptureActivity extends BaseActivity implements ScanResultListener {
    CompoundBarcodeView scannerView;
    /**
     * Set from the picked image in onActivityResult before the decode thread starts.
     */
    String scannedPath;
    int mode = 1;
    Boolean flashEnabled = false;
    QrImageDecoder scanRecords;

    private TopTitleLayout titleLayout;
    private ScanController scanController;

    /**
     * The title bar gets a back area, a light toggle and a gallery button. The controller is
     * created and initialised from the intent and savedInstanceState before decode is requested.
     */
    private void initViews(Bundle savedInstanceState) {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("二维码");
        RelativeLayout lefttabLayout = (RelativeLayout) titleLayout
                .findViewById(R.id.lefttab);
        lefttabLayout.setOnClickListener(new BackClickListener(this));
        titleLayout.getRightlayout().setVisibility(View.VISIBLE);
        titleLayout.getRight_image().setVisibility(View.VISIBLE);
        titleLayout.getRight_image().setBackground(getResources().getDrawable(R.drawable.saoyisao_icon_light));
        titleLayout.getRight_image().setOnClickListener(new ToggleLightClickListener(this));
        titleLayout.getRight_image2().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setBackground(getResources().getDrawable(R.drawable.saoyisao_icon_image));
        titleLayout.getRight_image2().setOnClickListener(new GalleryClickListener(this));

        scannerView = (CompoundBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        scannerView.getStatusView().setText("请扫描二维码");
        scanController = new ScanController(this, scannerView, this);
        scanController.initializeFromIntent(getIntent(), savedInstanceState);
        scanController.decode();
        scanRecords = new QrImageDecoder();
    }

    /**
     * True when the launching intent carries from=shortcut; onBackPressed then opens the home
     * activity before finishing.
     */
    private boolean fromShortcut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initViews(savedInstanceState);
        //快捷方式过来的
        Intent intent = getIntent();
        if (intent != null) {
            String from = intent.getStringExtra("from");
            Logger.log("shortcut", "获取的信息:" + from);
            // isEmpty guards against a missing extra, because equals is called on from.
            if (!TextUtils.isEmpty(from) && from.equals("shortcut")) {
                fromShortcut = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume runs before decode, so decoding is requested again each time the screen returns
        // to the foreground.
        scanController.resume();
        scanController.decode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanController.pause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1 are handled; cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String[] columns = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(
                            data.getData(), columns, null, null, null);
                    // The DATA column can be absent (index -1) or hold null; both cases fall back
                    // to UriPathResolver.
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        scannedPath = index >= 0 ? cursor.getString(index) : null;
                        if (scannedPath == null) {
                            scannedPath = UriPathResolver.getPath(getApplicationContext(), data.getData());
                            Logger.log("123path  Utils", scannedPath);
                        }
                        Logger.log("123path", scannedPath);
                    }
                    // The cursor is closed whether or not a row was found.
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Decoding runs off the UI thread, after path resolution.
                    new Thread(new DecodeResultRunnable(this)).start();
                    break;
            }
        }
    }

    /**
     * Example: the format EAN_13 shows the format toast, while QR_CODE passes the text on.
     */
    public void handleScanResult(String scanFormat, String scanResult) {
        if (scanFormat.equals("QR_CODE")) {
            handleQrContent(scanResult);
        } else {
            MkApplication.getInstance().toast.showToast("二维码格式不正确");
        }
    }

    /**
     * Only network URLs are opened. A URL containing the market marker string opens
     * ItemDetailsActivity with its pkg query value as packagename, so pkg=com.demo.app passes
     * com.demo.app. Any other URL opens with ACTION_VIEW. Plain text such as hello is only
     * toasted.
     */
    public void handleQrContent(String scanResult) {
        if (URLUtil.isNetworkUrl(scanResult)) {
            Uri uri = Uri.parse(scanResult);
            if (scanResult.contains("qr.market.example")) {
                Uri scaned = Uri.parse(scanResult);
                String pkgName = scaned.getQueryParameter("pkg");
                Intent intent = new Intent();
                intent.putExtra("packagename", pkgName);
                intent.setClass(this, ItemDetailsActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else {
            MkApplication.getInstance().toast.showToast("二维码内容为:" + scanResult);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first; only keys it does not consume reach the default
        // handling.
        return scannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanController.destroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state comes back to initializeFromIntent as savedInstanceState when the
        // activity is recreated.
        scanController.saveInstanceState(outState);
    }


    @Override
    public void onBackPressed() {
        // When opened from the shortcut, back starts BaseHomeActivity so leaving the scanner lands
        // on the home screen; otherwise back only finishes.
        if (fromShortcut) {
            Intent intent = new Intent(CaptureActivity.this, BaseHomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onScanResult() {
        // resultIntent must be set before this callback runs, because both extras are read from
        // it.
        Intent intent = scanController.resultIntent;
        String scanResult = intent.getStringExtra(Intents.Scan.RESULT);
        String scanFormat = intent.getStringExtra(Intents.Scan.RESULT_FORMAT);
        Log.i("qr-code", scanResult + "####" + scanFormat);
        handleScanResult(scanFormat, scanResult);
    }
}
