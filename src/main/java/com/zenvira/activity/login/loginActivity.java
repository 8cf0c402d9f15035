/*
 * Runs the login screen, which has two tabs. The left tab sends a phone number and password
 * through CheckRequestTask. The right tab requests an SMS code with StatusUpdateTask, then sends
 * the phone number and code through SaveRequestTask. Every tap lands in onClick, which first
 * copies the left fields into phone and code and then branches on the view id; the small listener
 * classes in this package keep a reference to the activity and reach its package-private fields.
 * Each request task is handed the activity itself, which implements the callbacks: onTextAdded
 * starts the 60-second countdown on the code label, onTextDeleted re-enables that label, and
 * onTitleChanged closes the screen with a success toast.
 */
package com.zenvira.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.TextActionListener;
import com.zenvira.activity.callback.TitleListener;
import com.zenvira.application.MkApplication;
import com.zenvira.task.CheckRequestTask;
import com.zenvira.task.SaveRequestTask;
import com.zenvira.task.StatusUpdateTask;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录主页面
 */
public class loginActivity extends Activity implements View.OnClickListener,
        TextActionListener, TitleListener {
    private TopTitleLayout titleLayout;
    private Button loginButton;
    private Button phoneLoginButton;
    private TextView forgetPasswordText;
    private TextView registerText;

    private LinearLayout headLeftButton;
    private LinearLayout headRightButton;
    private TextView headLeftText;
    private TextView headRightText;
    private View headLeftView;
    private View headRightView;
    private LinearLayout headLeftLayout;
    private LinearLayout headRightLayout;

    private EditText phoneEdit;
    private EditText passwordEdit;
    private CountDownTimer timer;
    /**
     * Copies of the left tab's phone and password text; readInputs refreshes them at the start of
     * every click, so the values read in initViews only matter until the first tap.
     */
    private String phone;
    private String code;
    /**
     * Package-private so CodeCountDownTimer can write the remaining seconds into this label and
     * enable it again when the countdown ends.
     */
    TextView timeText;

    /**
     * Fields of the right (SMS) tab; initViews casts them to EditText, but only getText is used on
     * them.
     */
    private TextView rightPhoneEdit;
    private TextView rightPasswordEdit;
    /**
     * Package-private so the focus listeners can show each clear icon only while its own field has
     * focus.
     */
    ImageView deletePhoneView;
    ImageView deleteCodeView;

    /**
     * Looks up every widget and wires its listener; runs after setContentView, because each
     * findViewById searches the inflated loginactivity layout.
     */
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);

        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("登录");

        ((RelativeLayout) titleLayout.findViewById(R.id.lefttab))
                .setOnClickListener(new BackClickListener(this));

        titleLayout.getTxt_right().setText("免费注册");
        titleLayout.getTxt_right().setVisibility(View.VISIBLE);
        // The register listener is set on the whole title layout, so a tap on the title area that
        // no child handles opens RegistActivity; the left tab keeps its own back listener.
        titleLayout.setOnClickListener(new RegisterClickListener(this));
        phoneEdit = (EditText) findViewById(R.id.myphone);
        phone = phoneEdit.getText().toString();
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneEdit.setFocusable(true);
        passwordEdit = (EditText) findViewById(R.id.mypassword);
        code = passwordEdit.getText().toString();
        passwordEdit.setOnFocusChangeListener(new CodeFocusListener(this));
        timeText = (TextView) findViewById(R.id.time);
        // The code label, both buttons, both text links, both clear icons and both tab headers
        // share this activity as their click listener; onClick tells them apart by id, and an id
        // with no case does nothing.
        timeText.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        phoneLoginButton = (Button) findViewById(R.id.myphonelogin);
        phoneLoginButton.setOnClickListener(this);

        forgetPasswordText = (TextView) findViewById(R.id.forgetpassword);
        forgetPasswordText.setOnClickListener(this);
        registerText = (TextView) findViewById(R.id.register);
        registerText.setOnClickListener(this);
        deletePhoneView = (ImageView) findViewById(R.id.deletephone);
        deletePhoneView.setOnClickListener(this);
        deleteCodeView = (ImageView) findViewById(R.id.deletecode);
        deleteCodeView.setOnClickListener(this);

        headLeftButton = (LinearLayout) findViewById(R.id.headbuttonleft);
        headLeftButton.setOnClickListener(this);
        headRightButton = (LinearLayout) findViewById(R.id.headbuttonright);
        headRightButton.setOnClickListener(this);
        headLeftText = (TextView) findViewById(R.id.headlefttext);
        headRightText = (TextView) findViewById(R.id.headrighttext);
        headLeftView = (View) findViewById(R.id.headleftview);
        headRightView = (View) findViewById(R.id.headrightview);
        headLeftLayout = (LinearLayout) findViewById(R.id.headleftlayout);
        headRightLayout = (LinearLayout) findViewById(R.id.headrightlayout);

        rightPhoneEdit = (EditText) findViewById(R.id.myrightphone);
        rightPasswordEdit = (EditText) findViewById(R.id.myrightpassword);
    }

    /**
     * Package-private so RegisterClickListener can call it; starts the given activity without
     * finishing this one, so Back returns to the login screen.
     */
    void openActivity(Class pClass) {
        startActivity(new Intent(loginActivity.this, pClass));
    }

    /**
     * Creates a 60000 ms countdown that ticks every 1000 ms; CodeCountDownTimer shows whole
     * seconds, e.g. 42500 ms left gives 42500 / 1000 = 42 and the text "42s". The timer is only
     * created here; onTextAdded starts it.
     */
    private void initTimer() {
        timer = new CodeCountDownTimer(this, 60000, 1000);
    }

    /**
     * Called first in onClick, so the login case checks what the fields hold now, not what
     * initViews saw.
     */
    private void readInputs() {
        phone = phoneEdit.getText().toString();
        code = passwordEdit.getText().toString();
    }

    /**
     * Ignores its argument: shows the loginok toast and closes the screen.
     */
    @Override
    public void onTitleChanged(String title) {
        MkApplication.getInstance().toast.showToast(getString(R.string.loginok));
        finish();
    }

    /**
     * Depends on onCreate having run initTimer, otherwise timer is null here. The label stays
     * disabled while the countdown runs, until CodeCountDownTimer.onFinish enables it again.
     */
    @Override
    public void onTextAdded(String text) {
        timer.start();
        MkApplication.getInstance().toast.showToast(getString(R.string.getmsmok));
        timeText.setEnabled(false);
    }

    /**
     * Enables the code label without touching the timer, so a countdown that is already running
     * keeps rewriting the label's text.
     */
    @Override
    public void onTextDeleted(String text) {
        timeText.setEnabled(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        readInputs();
        switch (v.getId()) {
            case R.id.forgetpassword:
                openActivity(ForgetPasswordActivity.class);
                break;

            case R.id.time:
                // request an SMS verification code
                if (TextUtils.isEmpty(rightPhoneEdit.getText())) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                    break;
                }
                // Disabled before the request is sent so repeated taps do not queue several
                // requests. onTextDeleted, or the end of the countdown, enables it again.
                timeText.setEnabled(false);
                // The request carries the right-tab phone text, the fixed string "one_vcode" and
                // this activity.
                StatusUpdateTask statusUpdate = new StatusUpdateTask(
                        rightPhoneEdit.getText().toString(), "one_vcode",
                        loginActivity.this);
                statusUpdate.execute();
                break;

            case R.id.register:
                openActivity(RegistActivity.class);
                break;

            case R.id.login:
                // Checks run in order and stop at the first failure: an empty phone shows
                // phoneisempty and the password is not checked; only when both are present does
                // CheckRequestTask run.
                if (TextUtils.isEmpty(phone)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisempty));
                    break;
                }
                CheckRequestTask checkRequestTask = new CheckRequestTask(phone,
                        code, loginActivity.this);
                checkRequestTask.execute();
                break;

            // switch between the two login tabs
            case R.id.headbuttonleft:
                // The left tab gets colour #40c2d2 and its underline view, the right tab gets
                // #ff666666 and no underline; the right-tab case below is the exact mirror, so a
                // change to one needs the same change to the other.
                headLeftText.setTextColor(Color.parseColor("#40c2d2"));
                headLeftView.setVisibility(View.VISIBLE);
                headRightText.setTextColor(Color.parseColor("#ff666666"));
                headRightView.setVisibility(View.GONE);
                headLeftLayout.setVisibility(View.VISIBLE);
                headRightLayout.setVisibility(View.GONE);
                break;

            case R.id.headbuttonright:
                headLeftText.setTextColor(Color.parseColor("#ff666666"));
                headLeftView.setVisibility(View.GONE);
                headRightText.setTextColor(Color.parseColor("#40c2d2"));
                headRightView.setVisibility(View.VISIBLE);
                headLeftLayout.setVisibility(View.GONE);
                headRightLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.deletephone:
                // Clears the left phone field; the icon can only be tapped while it is visible,
                // which is while that field has focus.
                phoneEdit.setText("");
                break;

            case R.id.deletecode:
                passwordEdit.setText("");
                break;

            // login with cell phone
            case R.id.myphonelogin:
                // Both right-tab fields need text; the first empty one chooses the toast
                // (phoneisempty first, then msmisempty) and nothing is sent.
                if (TextUtils.isEmpty(rightPhoneEdit.getText())) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                    break;
                }
                if (TextUtils.isEmpty(rightPasswordEdit.getText())) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.msmisempty));
                    break;
                }
                // Sends the right-tab phone number and SMS code to SaveRequestTask together with
                // this activity.
                SaveRequestTask tastTask = new SaveRequestTask(
                        rightPhoneEdit.getText().toString(),
                        rightPasswordEdit.getText().toString(),
                        loginActivity.this);
                tastTask.execute();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so its lookups find the views; initTimer runs last,
        // before any tap can start a task that leads to onTextAdded.
        setContentView(R.layout.loginactivity);
        initViews();
        initTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to MobclickAgent and logs the close tag for the login event; onResume
        // logs the matching open tag.
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + StatEvents.loginEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix + StatEvents.loginEvent);
    }
}
