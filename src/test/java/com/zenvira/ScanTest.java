/*
 * Covers the QR scanner without a camera: a code reaches CaptureActivity either as an image picked
 * through the gallery button or through a direct call to handleScanResult. qrPng draws a real QR
 * code into a PNG in the app's files directory. pick registers the Gallery provider so the scanner
 * can turn the returned content URI into that file's path, opens the scanner from the home screen
 * and feeds back the pick result. The picture code runs on the host JVM through BufferedImage and
 * ImageIO.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.CaptureActivity;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.view.TopTitleLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** QR scan: the camera is a device, so a code arrives as a picked gallery image or as a scan result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ScanTest {

    /** Stands in for the device's gallery: one image row whose DATA column is the file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider. Every query
         * returns this one row, whatever the URI, projection or selection.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, so a caller that asks for other columns still gets
            // just this one.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG, matching the files the tests write.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        Market.start();
    }

    static File qrPng(String text) throws Exception {
        // The code is encoded into a 200×200 matrix and copied pixel by pixel, black for set
        // modules and white otherwise.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // Every call writes to the same qr.png name, so each call overwrites the previous code.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The scanner as the recommend tab's code button opens it; it first asks for the camera, which stays refused. */
    static CaptureActivity openScanner() {
        BaseHomeActivity home = AppStart.home();
        home.findViewById(R.id.code_img).performClick();
        CaptureActivity scanner = (CaptureActivity) AppStart.next(home);
        // The scanner asks for the camera first. In Robolectric that request shows up as a started
        // activity, and reading it here removes it, so later reads see what the scanner starts
        // next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(scanner).getNextStartedActivity().getAction());
        return scanner;
    }

    /** Picks the image through the scanner's gallery button. */
    static CaptureActivity pick(File image) {
        Gallery.path = image.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        CaptureActivity scanner = openScanner();
        ((TopTitleLayout) scanner.findViewById(R.id.toptitle)).getRight_image2().performClick();
        // The gallery button starts a GET_CONTENT pick with request code 1. The two getters read
        // separate records of that same start, so both of them succeed.
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(1, shadowOf(scanner).getNextStartedActivityForResult().requestCode);

        // RESULT_OK with the content URI leads the scanner to ask Gallery for the file path and
        // decode that file.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        return scanner;
    }

    @Test
    public void pickedQrImageOfADetailsLinkOpensThatAppsPage() throws Exception {
        CaptureActivity scanner = pick(qrPng("http://qr.market.example/app?pkg=com.lumen.notes"));
        // Decoding runs off the main thread, so the test polls until the details activity has been
        // started.
        Market.await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent details = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("com.lumen.notes", details.getStringExtra("packagename"));

        // The details page built from the same intent shows the app's name once its details reply
        // arrives from the server.
        Activity page = Robolectric.buildActivity(ItemDetailsActivity.class, details).setup().get();
        TextView name = page.findViewById(R.id.apkname);
        Market.await(() -> "灵感笔记".equals(name.getText().toString()));
    }

    @Test
    public void pickedImageWithoutACodeSaysSoAndItsDecodingEnds() throws Exception {
        File plain = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.png");
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", plain);
        pick(plain);
        Market.await(() -> "未能识别图片二维码".equals(ShadowToast.getTextOfLatestToast()));
        // The second wait checks that no thread is still running DecodeResultRunnable, which shows
        // the decoding work has ended.
        Market.await(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("DecodeResultRunnable"))));
    }

    @Test
    public void scanResultsOpenTheBrowserOrShowText() {
        CaptureActivity scanner = openScanner();
        // handleScanResult takes the format name and the text directly, in place of a camera
        // decode; a URL opens ACTION_VIEW with that address.
        scanner.handleScanResult("QR_CODE", "https://www.example.org/page");
        Intent browser = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/page", browser.getDataString());

        // Plain text in a QR code is shown in a toast, and a non-QR format such as EAN_13 is
        // rejected; neither case starts an activity.
        scanner.handleScanResult("QR_CODE", "会员码 1234");
        assertEquals("二维码内容为:会员码 1234", SettingsTest.toast());
        scanner.handleScanResult("EAN_13", "6901234567892");
        assertEquals("二维码格式不正确", SettingsTest.toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void launcherShortcutOpensTheScannerAndBackGoesHome() {
        AppStart.home();
        Intent install = null;
        // If several INSTALL_SHORTCUT broadcasts were sent since startup, the last one is kept.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
                install = i;
            }
        }
        assertEquals("扫一扫", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Resolving the shortcut's intent through the package manager confirms that it targets
        // CaptureActivity.
        assertEquals(CaptureActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shortcut, 0).activityInfo.name);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, shortcut).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(scanner).getNextStartedActivity().getAction());
        // Back from a scanner opened by the shortcut starts the home activity and finishes the
        // scanner.
        scanner.findViewById(R.id.lefttab).performClick();
        assertEquals(BaseHomeActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }
}
