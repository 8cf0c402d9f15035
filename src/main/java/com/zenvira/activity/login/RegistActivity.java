/*
 * Registration screen that collects a phone number, SMS code, password and confirmation, and
 * requires the agreement checkbox. onClick snapshots the inputs, then toggles the checkbox, opens
 * ProtolActivity with the agreement address, starts a StatusUpdateTask to request a code, or
 * validates and starts a SubmitFormTask, passing the activity as the callback each time. Small
 * listener classes share its package-private fields to clear the phone, show helper icons while a
 * field has focus, flip password visibility, enable the register button from the checkbox and
 * close the screen from the success popup. The callbacks start the resend countdown, re-enable the
 * code label, or show the success popup.
 */
package com.zenvira.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util.EventLogger;
import com.zenvira.application.MkApplication;
import com.zenvira.task.StatusUpdateTask;
import com.zenvira.task.SubmitFormTask;
import com.zenvira.activity.callback.InputListener;
import com.zenvira.activity.callback.TextActionListener;
import com.zenvira.util2.ApiUrls;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class RegistActivity extends Activity implements View.OnClickListener, TextActionListener, InputListener {

    private TopTitleLayout titleLayout;

    /**
     * Package-private so the focus and visibility listeners can show, hide and restyle these
     * icons.
     */
    ImageView deletePhoneView;
    ImageView eyeView;

    /**
     * Toggled by RegistPasswordVisibilityListener; false means both password fields are masked.
     */
    boolean passwordVisible = false;

    /**
     * Package-private so the clear-phone and visibility listeners can reach these fields.
     */
    EditText phoneInput;
    EditText passwordInput;
    EditText confirmInput;
    private EditText codeInput;
    private String phone;
    private String code;
    private String password;
    private String confirmPassword;
    /**
     * Its enabled state and background are switched by RegistProtocolCheckListener; timeText below
     * is rewritten by RegistCountDownTimer.
     */
    Button registButton;
    TextView timeText;
    private CountDownTimer countDownTimer;
    private TextView checkProtolText;
    private TextView protolText;
    private CheckBox protolCheckBox;

    private LayoutInflater inflater;
    private PopupWindow popupWindow;

    /**
     * Guards the code-request branch in onClick.
     */
    private boolean canSendCode = true;

    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("免费注册");

        ((RelativeLayout) titleLayout.findViewById(R.id.lefttab)).setOnClickListener(new RegistBackListener(this));

        phoneInput = (EditText) findViewById(R.id.myphone);
        // These reads capture only the layout's starting text; readInputs overwrites them on each
        // click.
        phone = phoneInput.getText().toString();
        phoneInput.setOnFocusChangeListener(new RegistPhoneFocusListener(this));

        deletePhoneView = (ImageView) findViewById(R.id.deletephone);
        deletePhoneView.setOnClickListener(new RegistClearPhoneListener(this));

        passwordInput = (EditText) findViewById(R.id.mycode);
        password = passwordInput.getText().toString();
        passwordInput.setOnFocusChangeListener(new RegistCodeFocusListener(this));

        eyeView = (ImageView) findViewById(R.id.seeiamge);
        eyeView.setOnClickListener(new RegistPasswordVisibilityListener(this));

        confirmInput = (EditText) findViewById(R.id.comfirecode);
        confirmPassword = confirmInput.getText().toString();
        codeInput = (EditText) findViewById(R.id.registcode);
        code = codeInput.getText().toString();
        timeText = (TextView) findViewById(R.id.time);
        timeText.setOnClickListener(this);
        registButton = (Button) findViewById(R.id.registbutton);
        registButton.setOnClickListener(this);
        checkProtolText = (TextView) findViewById(R.id.checkprotoltext);
        checkProtolText.setOnClickListener(this);
        protolText = (TextView) findViewById(R.id.protol);
        protolText.setOnClickListener(this);
        protolCheckBox = (CheckBox) findViewById(R.id.checkprotol);
        // The register button's look and enabled state change only when the box changes, so its
        // first state comes from the layout.
        protolCheckBox.setOnCheckedChangeListener(new RegistProtocolCheckListener(this));
    }

    private void readInputs() {
        phone = phoneInput.getText().toString();
        code = codeInput.getText().toString();
        password = passwordInput.getText().toString();
        confirmPassword = confirmInput.getText().toString();
    }

    private void initTimer() {
        // 60000 ms in total with 1000 ms ticks gives a one-minute resend wait.
        countDownTimer = new RegistCountDownTimer(this, 60000L, 1000L);
    }

    /**
     * Builds the success popup from the same layout as the reset screen's overlay. It has no
     * background, allows outside touches and is not focusable. It uses the inflater, so it must
     * run after onCreate assigns it.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(this);
        View view = inflater.inflate(R.layout.loginsuccesslayout, null);
        popupWindow.setContentView(view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Button closeButton = (Button) view.findViewById(R.id.buttonok);
        closeButton.setOnClickListener(new RegistSuccessCloseListener(this));
        getWindowManager().getDefaultDisplay().getHeight();
        getWindowManager().getDefaultDisplay().getWidth();
        // The params only carry the MATCH_PARENT constants, so the popup fills the window both
        // ways.
        popupWindow.setHeight(params.height);
        popupWindow.setWidth(params.width);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    /**
     * Shows the success popup centred, using registButton only to find the window it attaches to.
     */
    @Override
    public void onInputChanged(String text) {
        popupWindow.showAtLocation(registButton, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onInputCleared(String text) {

    }

    @Override
    public void onTextAdded(String text) {
        // Starts the countdown and keeps the label disabled until the timer's onFinish re-enables
        // it.
        countDownTimer.start();
        timeText.setEnabled(false);
        canSendCode = true;
    }

    @Override
    public void onTextDeleted(String text) {
        // Re-enables the code label right away so another request can be made.
        timeText.setEnabled(true);
        canSendCode = true;
    }

    @Override
    public void onClick(View v) {
        // Snapshot first, so the validation below sees the current text.
        readInputs();

        switch (v.getId()) {
            // Tapping the text beside the checkbox flips it, which in turn fires
            // RegistProtocolCheckListener and updates the register button.
            case R.id.checkprotoltext:
                if (protolCheckBox.isChecked()) {
                    protolCheckBox.setChecked(false);
                } else {
                    protolCheckBox.setChecked(true);
                }
                break;

            case R.id.protol:
                Intent intent = new Intent(RegistActivity.this, ProtolActivity.class);
                // SINGLE_TOP reuses the agreement screen if it is already on top instead of
                // stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("openUrl", ApiUrls.protocolUrl);
                startActivity(intent);
                break;

            case R.id.time:
                if (TextUtils.isEmpty(phone)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                } else {
                    if (canSendCode) {
                        // The label is disabled at once so repeat taps do not send more requests
                        // while one is pending.
                        timeText.setEnabled(false);
                        canSendCode = true;
                        new StatusUpdateTask(phone, "reg_vcode", this).execute();
                    }
                }
                break;

            case R.id.registbutton:
                // Checks run in this order: empty phone, password under 6 characters, empty
                // fields, mismatch, then the agreement box. For example, "abc12" gets the
                // too-short toast.
                if (TextUtils.isEmpty(phone)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                } else if (password.length() < 6) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisless));
                } else if (TextUtils.isEmpty(password)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisempty));
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.comcodeisempty));
                } else if (!password.equals(confirmPassword)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisdifferent));
                } else {
                    if (protolCheckBox.isChecked()) {
                        // The SMS code is passed last, after the phone, the password and its
                        // confirmation.
                        new SubmitFormTask(phone, password, confirmPassword, code, this).execute();
                    } else {
                        MkApplication.getInstance().toast.showToast(getString(R.string.agreeprotol));
                    }
                    break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registactivity);

        // Must be assigned before initPopup, which inflates the popup content with it.
        inflater = LayoutInflater.from(this);

        initViews();
        initTimer();
        initPopup();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Umeng pause plus a close event for the registration page, paired with onResume.
        EventLogger.logTagEvent(StatEvents.closePrefix + StatEvents.registEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix + StatEvents.registEvent);
    }
}
