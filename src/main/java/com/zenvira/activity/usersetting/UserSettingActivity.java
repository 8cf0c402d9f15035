/*
 * Shows and edits the signed-in user's profile, held as UserInfo JSON under "userinfo" in the app
 * preferences. onCreate builds the page, then stacks full-screen overlays for gender, upload,
 * locating, age, photo and exit, which the package's listener classes show, hide and read through
 * package-visible fields. Edits land in editingUserInfo and set infoChanged, and onClear uploads
 * them before clearing the login data. A head image travels from camera or gallery through
 * onActivityResult's request codes 1, 0 and 2 to a Base64 PhoneBindTask upload; AMap location
 * fixes are saved to the preferences for LocationHandler.
 */
package com.zenvira.activity.usersetting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.zenvira.R;
import com.zenvira.activity.callback.ActionListener;
import com.zenvira.activity.callback.ClearListener;
import com.zenvira.activity.callback.TextPickListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.task.PhoneBindTask;
import com.zenvira.util2.AppCache;
import com.zenvira.view.RoundImageView;
import com.zenvira.view.TopTitleLayout;
import com.zenvira.view.wheel.WheelView;
import com.zenvira.view.wheel.adapters.NumericWheelAdapter;
import com.umeng.analytics.MobclickAgent;
import logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Serves as its own AMap location listener and as the callback object it hands to PhoneBindTask
 * and UploadUserInfoThread.
 */
public class UserSettingActivity extends Activity implements AMapLocationListener, ActionListener, ClearListener,
        TextPickListener {

    private TopTitleLayout titleLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout ageLayout;
    private RelativeLayout placeLayout;
    private TextView phoneText;

    /**
     * Fields without private are read or changed directly by the listener classes and
     * LocationHandler in this package, so renaming or hiding them breaks those classes.
     */
    View locatingLayout;
    View uploadLayout;
    View genderSelectLayout;

    TextView genderText;
    TextView ageText;
    TextView placeText;

    private TextView nicknameText;
    RoundImageView userImage;
    /**
     * city and province mirror the displayed place; onLocationChanged also overwrites city with
     * each successful fix.
     */
    private String city;
    private String province;

    RadioButton maleRadio;
    RadioButton femaleRadio;

    View ageWheelLayout;

    private View accountTitle;
    private View moreInfoTitle;
    private LayoutInflater inflater;
    private Button exitButton;
    /**
     * Gender code "1" or "2" as written by GenderConfirmListener; empty until the overlay is
     * confirmed.
     */
    String gender = "";
    /**
     * Created during construction, so the Handler binds to the looper of the constructing thread;
     * it receives the place row's delayed message.
     */
    Handler locationHandler = new LocationHandler(this);
    private LocationManagerProxy locationManager;

    /**
     * Resolved once when the class loads, from the external storage root; takePhoto creates the
     * directory if missing.
     */
    private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    private File photoFile;
    /**
     * Camera output path, kept across activity recreation by onSaveInstanceState and
     * onRestoreInstanceState so request 1 can still find the photo.
     */
    private String imgFilePath;
    /**
     * Receives what 0 from onPicked and what 1 from onCanceled.
     */
    private Handler uploadHandler = new ProfileHandler(this);
    /**
     * After refreshUserInfo this is the same object as userInfo, not a copy, so every edit also
     * changes userInfo; it is null when nothing was stored on the first refresh.
     */
    UserInfo editingUserInfo = null;
    UserInfo userInfo;
    /**
     * Set to true by edit listeners such as GenderConfirmListener and LocationHandler; onClear
     * uploads only when it is true.
     */
    Boolean infoChanged = false;

    /**
     * Stores editingUserInfo as JSON under "userinfo", the same key refreshUserInfo reads back;
     * not after a logout, whose pending edits are uploaded while the user data is cleared.
     */
    @Override
    public void onChangeSuccess() {

        String userInfoStr = JSON.toJSONString(editingUserInfo);

        if ("loginok".equals(MkApplication.getInstance().getPreferences().getString("login"))) {
            MkApplication.getInstance().getPreferences().putString("userinfo", userInfoStr);
            MkApplication.getInstance().getPreferences().commit();
        }

        MkApplication.getInstance().toast.showToast(getString(R.string.userchangesuccess));

    }

    @Override
    public void onPicked(String phone) {
        // Message.obtain takes a pooled message; what 0 marks success for ProfileHandler, against
        // what 1 in onCanceled.
        Message message = Message.obtain();
        message.what = 0;
        uploadHandler.sendMessage(message);
        MkApplication.getInstance().toast.showToast(getString(R.string.uploadsuccess));
    }

    @Override
    public void onChangeFailure() {

    }

    @Override
    public void onCanceled(String message1) {
        Message message = Message.obtain();
        message.what = 1;
        uploadHandler.sendMessage(message);
        MkApplication.getInstance().toast.showToast(getString(R.string.uploadfaile));
    }

    /**
     * Builds the crop request: a 1:1 square scaled to 80 by 80 pixels, written back to the source
     * uri through EXTRA_OUTPUT, with return-data so the bitmap also comes back in the "data" extra
     * that request 2 reads.
     */
    public static Intent createCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * The camera writes the full image to photoFile's file uri; request 1 then works from
     * imgFilePath rather than the result Intent.
     */
    public static Intent createCameraIntent(File photoFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return intent;
    }

    /**
     * PNG is lossless, so the quality 100 hint has no effect; Base64.DEFAULT output wraps its
     * lines with newlines.
     */
    public static String encodeBitmap(Bitmap bit) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Resolves a content uri to a file path through MediaStore's DATA column. It returns null when
     * the query yields no cursor, the column is absent or no row exists, and request 0 then falls
     * back to the "data" bitmap.
     */
    private String getImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) {
            return null;
        }
        String img_path = cursor.getString(column_index);
        Logger.log(getClass().getName(), "img_path:" + img_path);

        return img_path;
    }

    /**
     * Asks a picker for an image with the same square 80 by 80 crop extras; a picker that crops
     * may return only a bitmap in "data" and no uri, the first branch of request 0.
     */
    public static Intent createPickIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 80);
        intent.putExtra("outputY", 80);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Binds the title bar and main rows. The user image, the five setting rows and the exit button
     * share UserSettingClickListener, which tells them apart by view id; the back tab gets
     * ExitClickListener.
     */
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("个人中心");
        RelativeLayout backLayout = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        backLayout.setOnClickListener(new ExitClickListener(this));

        nicknameText = (TextView) findViewById(R.id.userphone);
        userImage = (RoundImageView) findViewById(R.id.userimage);
        userImage.setOnClickListener(new UserSettingClickListener(this));

        phoneLayout = (RelativeLayout) findViewById(R.id.changephonenum);
        phoneLayout.setOnClickListener(new UserSettingClickListener(this));
        passwordLayout = (RelativeLayout) findViewById(R.id.changepassword);
        passwordLayout.setOnClickListener(new UserSettingClickListener(this));
        genderLayout = (RelativeLayout) findViewById(R.id.changegender);
        genderLayout.setOnClickListener(new UserSettingClickListener(this));
        ageLayout = (RelativeLayout) findViewById(R.id.changeage);
        ageLayout.setOnClickListener(new UserSettingClickListener(this));
        placeLayout = (RelativeLayout) findViewById(R.id.changeplace);
        placeLayout.setOnClickListener(new UserSettingClickListener(this));

        phoneText = (TextView) findViewById(R.id.myphone);
        genderText = (TextView) findViewById(R.id.mygender);
        ageText = (TextView) findViewById(R.id.myage);
        placeText = (TextView) findViewById(R.id.myplace);

        accountTitle = findViewById(R.id.title1);
        TextView textView = (TextView) accountTitle.findViewById(R.id.textview);
        textView.setText("账户设置");

        moreInfoTitle = findViewById(R.id.title2);
        TextView textView2 = (TextView) moreInfoTitle.findViewById(R.id.textview);
        textView2.setText("更多信息");

        exitButton = (Button) findViewById(R.id.exit);
        exitButton.setOnClickListener(new UserSettingClickListener(this));

    }

    /**
     * Loads "userinfo" from the preferences into userInfo and the page. When the stored string is
     * empty, userInfo keeps its earlier value, and editingUserInfo is pointed at it either way,
     * replacing the blank object made in onCreate.
     */
    private void refreshUserInfo() {

        String userInfoStr = MkApplication.getInstance().getPreferences().getString("userinfo");
        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        }

        editingUserInfo = userInfo;

        if (userInfo != null) {
            nicknameText.setText(userInfo.getNickname());
            if (!TextUtils.isEmpty(userInfo.getAge())) {
                ageText.setText(userInfo.getAge());
            }
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                phoneText.setText(userInfo.getMobile());
            }
            // Gender "1" checks male, "2" checks female and any other code clears both radios, so
            // confirming unchanged then yields "1" through GenderConfirmListener.
            if (!TextUtils.isEmpty(userInfo.getGender())) {
                genderText.setText((CharSequence) AppCache.getGenderOptions().get(userInfo.getGender()));
                if (userInfo.getGender().equals("1")) {
                    maleRadio.setChecked(true);
                    femaleRadio.setChecked(false);
                } else if (userInfo.getGender().equals("2")) {
                    maleRadio.setChecked(false);
                    femaleRadio.setChecked(true);
                } else {
                    maleRadio.setChecked(false);
                    femaleRadio.setChecked(false);
                }
            }
            // City alone shows first; a non-empty province then replaces it with "province city",
            // so province "P" and city "C" read "P C".
            if (!TextUtils.isEmpty(userInfo.getCity())) {
                city = userInfo.getCity();
                placeText.setText(city);
            }
            if (!TextUtils.isEmpty(userInfo.getProvince())) {
                province = userInfo.getProvince();
                placeText.setText(province + " " + city);
            }
            if (!TextUtils.isEmpty(userInfo.getHeadimg())) {
                MkApplication.getInstance().getImageLoader().loadImage(userInfo.getHeadimg(), userImage, R.drawable.head_img);
            }
        }

    }

    /**
     * Started only from onCreate; onPause calls stopLocation, and the fixes arrive in
     * onLocationChanged(AMapLocation).
     */
    private void startLocation() {
        // 初始化Location sdk
        locationManager = LocationManagerProxy.getInstance(this);

        // 设置定位监听，最短定位间隔为60秒，最短距离为15米
        locationManager.requestLocationData("lbs", 60 * 1000, 15, this);
        // 关闭GPS定位
        locationManager.setGpsEnable(false);

    }

    /**
     * Each init*Layout inflates a full-screen overlay with addContentView, hidden until a listener
     * shows it; later additions draw above earlier ones, so the exit overlay, added last in
     * onCreate, sits on top.
     */
    private void initUploadLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        uploadLayout = inflater.inflate(R.layout.cleanlayout, null);
        this.addContentView(uploadLayout, layoutParams);
        uploadLayout.setVisibility(View.GONE);

        LinearLayout alllayout = (LinearLayout) uploadLayout.findViewById(R.id.alllayout);
        alllayout.setOnClickListener(new UploadCancelClickListener(this));

        TextView textView = (TextView) uploadLayout.findViewById(R.id.text_load);
        textView.setText(getString(R.string.getupload));
    }

    private void initLocatingLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // Same cleanlayout as the upload overlay but a separate instance with its own text;
        // LocationHandler hides it once the place lookup message arrives.
        locatingLayout = inflater.inflate(R.layout.cleanlayout, null);
        this.addContentView(locatingLayout, layoutParams);
        locatingLayout.setVisibility(View.GONE);

        TextView textView = (TextView) locatingLayout.findViewById(R.id.text_load);
        textView.setText(getString(R.string.getlocation));
    }

    /**
     * Must run before refreshUserInfo, which sets the maleRadio and femaleRadio found here.
     */
    private void initGenderLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        genderSelectLayout = inflater.inflate(R.layout.selectgenderlayout, null);
        this.addContentView(genderSelectLayout, layoutParams);

        genderSelectLayout.setVisibility(View.GONE);
        RelativeLayout genderEmpty = (RelativeLayout) genderSelectLayout.findViewById(R.id.genderempty);
        genderEmpty.setOnClickListener(new GenderCancelClickListener(this));

        RelativeLayout maleLayout = (RelativeLayout) genderSelectLayout.findViewById(R.id.malelayout);
        maleRadio = (RadioButton) genderSelectLayout.findViewById(R.id.male);
        maleLayout.setOnClickListener(new MaleSelectClickListener(this));

        RelativeLayout femaleLayout = (RelativeLayout) genderSelectLayout.findViewById(R.id.famalelayout);
        femaleRadio = (RadioButton) genderSelectLayout.findViewById(R.id.famale);
        femaleLayout.setOnClickListener(new FemaleSelectClickListener(this));

        TextView confirmText = (TextView) genderSelectLayout.findViewById(R.id.btnok);
        confirmText.setOnClickListener(new GenderConfirmListener(this));

        TextView cancelText = (TextView) genderSelectLayout.findViewById(R.id.btncancel);
        cancelText.setOnClickListener(new GenderCancelListener(this));

    }

    private void initAgeLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        ageWheelLayout = inflater.inflate(R.layout.ageswheellayout, null);
        this.addContentView(ageWheelLayout, layoutParams);

        ageWheelLayout.setVisibility(View.GONE);
        RelativeLayout rLayout = (RelativeLayout) ageWheelLayout.findViewById(R.id.agelayout);
        rLayout.setOnClickListener(new HideAgeLayoutListener(this));

        ageWheel = (WheelView) ageWheelLayout.findViewById(R.id.agewheel);
        // Values 0 to 99 sit at indices 0 to 99, so UserSettingClickListener's setCurrentItem(age)
        // lands on that age, shown two-digit: age 7 appears as "07". Cyclic lets 99 wrap to 0.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 0, 99, "%02d");
        ageWheel.setViewAdapter(numericWheelAdapter);
        ageWheel.setCyclic(true);

        ageWheel.invalidateWheel(false);

        Button okButton = (Button) ageWheelLayout.findViewById(R.id.btnok);
        okButton.setOnClickListener(new AgeConfirmClickListener(this));

        Button cancelButton = (Button) ageWheelLayout.findViewById(R.id.btncancel);
        cancelButton.setOnClickListener(new AgeCancelClickListener(this));

    }

    WheelView ageWheel;

    private void initPhotoLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // The photo overlay offers three targets: the empty area cancels, newphoto takes a picture
        // and album picks one, each through its own listener.
        photoLayout = inflater.inflate(R.layout.updateuserimagelayout, null);
        this.addContentView(photoLayout, layoutParams);
        photoLayout.setVisibility(View.GONE);

        RelativeLayout photoempty = (RelativeLayout) photoLayout.findViewById(R.id.photoempty);
        photoempty.setOnClickListener(new PhotoCancelClickListener(this));

        RelativeLayout newphoto = (RelativeLayout) photoLayout.findViewById(R.id.newphoto);
        newphoto.setOnClickListener(new TakePhotoClickListener(this));

        RelativeLayout album = (RelativeLayout) photoLayout.findViewById(R.id.album);
        album.setOnClickListener(new PickPhotoClickListener(this));

    }

    View photoLayout;

    private void initExitLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // Exit confirmation overlay: the empty area and cancel each get a listener, and confirm
        // runs ExitConfirmClickListener.
        exitLayout = inflater.inflate(R.layout.exitlayout, null);
        this.addContentView(exitLayout, layoutParams);
        exitLayout.setVisibility(View.GONE);

        RelativeLayout exitEmpty = (RelativeLayout) exitLayout.findViewById(R.id.exitempty);
        exitEmpty.setOnClickListener(new ExitCloseClickListener(this));

        TextView confirmText = (TextView) exitLayout.findViewById(R.id.btnok);
        confirmText.setOnClickListener(new ExitConfirmClickListener(this));

        TextView cancelText = (TextView) exitLayout.findViewById(R.id.btncancel);
        cancelText.setOnClickListener(new ExitCancelClickListener(this));

    }

    View exitLayout;

    /**
     * Names photos by the current Unix time in whole seconds, so two photos taken within the same
     * second share one file name.
     */
    private String generatePhotoName() {
        long ts = System.currentTimeMillis() / 1000;
        return String.valueOf(ts) + ".jpg";
    }

    /**
     * imgFilePath is set before launching so request 1 can locate the file even after recreation;
     * with no camera app, ActivityNotFoundException is caught and nothing further happens.
     */
    protected void takePhoto() {
        try {
            CAMERA_DIR.mkdirs();
            photoFile = new File(CAMERA_DIR, generatePhotoName());
            imgFilePath = photoFile.getPath();
            Intent intent = createCameraIntent(photoFile);
            Log.d("dev", "userSetting  doTakePhoto start" + photoFile.getPath());
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Request 0 is the gallery pick; as in takePhoto, a missing handler is caught and ignored.
     */
    protected void pickPhoto() {
        try {
            Intent intent = createPickIntent();
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Request 2 crops the given file in place; any exception while building or launching is logged
     * by class name only.
     */
    protected void cropPhoto(File photoFile) {
        try {
            Intent intent = createCropIntent(Uri.fromFile(photoFile));
            Logger.log("文件位置", "" + photoFile.getPath());
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            Log.d("dev", "userSetting  doCropPhoto e" + e.getClass());
        }
    }

    /**
     * Only RESULT_OK is handled, so a canceled camera, picker or crop leaves everything as it was.
     * Request 1, and request 0 with a path, lead to cropPhoto, whose request 2 finally encodes and
     * uploads; the other branches upload directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("dev", "userSetting  onActivityResult requestCode" + requestCode + " resultCode" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 相册选择
                case 0:
                    Uri uri = data.getData();
                    Logger.log(getClass().getName(), uri + "");
                    // No uri means the picker returned just a bitmap, which is uploaded without a
                    // crop step.
                    if (uri == null) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                        Logger.log(getClass().getName(), "" + bitmap);
                        if (bitmap != null) {
                            String img = encodeBitmap(bitmap);
                            // 调用接口 上传
                            new PhoneBindTask(img, this).execute();
                        }
                    } else {
                        // A resolvable path is cropped first; otherwise the "data" bitmap, if any,
                        // is uploaded as is.
                        String photoPath = getImagePath(uri);
                        if (photoPath != null) {
                            cropPhoto(new File(photoPath));
                        } else {
                            Bitmap bitmap = data.getParcelableExtra("data");
                            if (bitmap != null) {
                                String img = encodeBitmap(bitmap);
                                // 调用接口 上传
                                new PhoneBindTask(img, this).execute();
                            }
                        }
                    }
                    break;
                // 拍照
                case 1:
                    // Uses the stored path instead of the result Intent, since EXTRA_OUTPUT was
                    // given to the camera.
                    if (!TextUtils.isEmpty(imgFilePath)) {
                        cropPhoto(new File(imgFilePath));
                    }

                    break;
                // 裁剪结果
                case 2:
                    // return-data from createCropIntent puts the cropped bitmap in "data"; without
                    // it nothing is uploaded.
                    Bitmap image = data.getParcelableExtra("data");
                    if (image != null) {
                        String img = encodeBitmap(image);
                        // 调用接口 上传
                        new PhoneBindTask(img, this).execute();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Order matters: inflater before any overlay, editingUserInfo before refreshUserInfo may
     * replace it, and initGenderLayout before refreshUserInfo because the latter sets the radios
     * it creates. Location starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfoactivity);
        inflater = LayoutInflater.from(this);
        editingUserInfo = new UserInfo();
        initViews();
        initGenderLayout();
        refreshUserInfo();
        initUploadLayout();
        initLocatingLayout();
        initAgeLayout();
        initPhotoLayout();
        initExitLayout();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location arg0) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a successful fix.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
            String lastCity = MkApplication.getInstance().getPreferences().getString("city");

            city = amapLocation.getCity();

            // Preferences are written only when the city differs from the stored one, otherwise
            // the old province stays; LocationHandler reads these keys.
            if (!lastCity.equals(city)) {
                String provinceString = amapLocation.getProvince();
                MkApplication.getInstance().getPreferences().putString("city", city);
                MkApplication.getInstance().getPreferences().putString("province", provinceString);
                MkApplication.getInstance().getPreferences().commit(); // 提交数据

                Logger.log(getClass().getName(), city);
            }
        }
    }

    /**
     * Stops location updates whenever the screen leaves the front, besides the analytics pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocation();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Restores the camera path only when one was saved, so an empty value never clears a path
     * already set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String imgPath = savedInstanceState.getString("imgFilePath");
        if (!TextUtils.isEmpty(imgPath)) {
            imgFilePath = imgPath;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads stored info when the screen returns to the front, unless edits are pending.
        if (!infoChanged) refreshUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera path, which may be null before any photo.
        outState.putString("imgFilePath", imgFilePath);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * The null check plus the reset make repeated calls do nothing after the first.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * Starts the upload thread for pending edits first, then wipes the login data and finishes, so
     * the thread runs while the preferences are being cleared.
     */
    @Override
    public void onClear() {

        if (infoChanged) {
            Thread uploadUserInfo = new UploadUserInfoThread(this);
            uploadUserInfo.start();
        }

        clearUserData();
        finish();
    }

    /**
     * Blanks phone, session and userinfo and marks login "loginout", saved with a single commit.
     */
    private void clearUserData() {
        MkApplication.getInstance().getPreferences().putString("myphone", "");
        MkApplication.getInstance().getPreferences().putString("session", "");
        MkApplication.getInstance().getPreferences().putString("login", "loginout");
        MkApplication.getInstance().getPreferences().putString("userinfo", "");
        MkApplication.getInstance().getPreferences().commit(); // 提交数据
    }

}
