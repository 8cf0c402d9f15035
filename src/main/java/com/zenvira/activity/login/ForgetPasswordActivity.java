/*
 * Two-step password reset screen. The first panel takes a phone number and an SMS code, and the
 * second takes a new password and its confirmation. onClick snapshots all four inputs, then starts
 * either a StatusUpdateTask to request a code or a SubmitTask to check the code or change the
 * password, passing the activity itself as the callback. The listener callbacks move the UI
 * forward: one starts the 60-second resend countdown, one swaps to the password panel, and one
 * shows a success toast and closes the screen. The codeSent and codeRequested flags control what
 * the Next button does between these steps.
 */
package com.zenvira.activity.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util.EventLogger;
import com.zenvira.application.MkApplication;
import com.zenvira.task.StatusUpdateTask;
import com.zenvira.task.SubmitTask;
import com.zenvira.activity.callback.TextActionListener;
import com.zenvira.activity.callback.TextChangeListener;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends Activity implements View.OnClickListener, TextChangeListener, TextActionListener {

    private TopTitleLayout titleLayout;

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;

    private RadioButton firstRadio;
    private RadioButton secondRadio;

    private TextView secondText;

    private Button nextButton;
    private Button okButton;
    /**
     * Package-private so ForgetPasswordCountDownTimer can rewrite its text and re-enable it.
     */
    TextView timeText;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;

    private String phone;
    private String code;
    private String password;
    private String confirmPassword;

    private CountDownTimer countDownTimer;

    /**
     * Package-private so ForgetPasswordSuccessClickListener can hide the overlay.
     */
    View successView;
    private LayoutInflater inflater;

    /**
     * Set only in onTextAdded; the Next button submits the code only after this becomes true.
     */
    private boolean codeSent = false;
    /**
     * Set when a code request goes out, so that while codeSent is still false a Next click can
     * show "please wait" instead of "get the code first".
     */
    private boolean codeRequested = false;

    /**
     * verifyType and resetType are the mode argument given to SubmitTask: "1" for the code check
     * from the first panel and "2" for the password change from the second.
     */
    private String verifyType = "1";
    private String resetType = "2";

    /**
     * Binds the views of both panels, so it must run after setContentView. The back tab closes the
     * screen through ForgetPasswordBackListener.
     */
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("忘记密码");
        ((RelativeLayout) titleLayout.findViewById(R.id.lefttab)).setOnClickListener(new ForgetPasswordBackListener(this));

        firstRadio = (RadioButton) findViewById(R.id.firstradio);
        secondRadio = (RadioButton) findViewById(R.id.secondradio);
        secondText = (TextView) findViewById(R.id.secondtext);

        firstLayout = (LinearLayout) findViewById(R.id.fristlinearlayout);
        phoneInput = (EditText) findViewById(R.id.myphone);
        codeInput = (EditText) findViewById(R.id.registcode);
        timeText = (TextView) findViewById(R.id.time);
        timeText.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.button);
        nextButton.setOnClickListener(this);

        secondLayout = (LinearLayout) findViewById(R.id.secondlinearlayout);
        passwordInput = (EditText) findViewById(R.id.mycode);
        confirmInput = (EditText) findViewById(R.id.comfriemycode);
        okButton = (Button) findViewById(R.id.okbutton);
        okButton.setOnClickListener(this);
    }

    /**
     * 60000 ms in total with 1000 ms ticks gives a one-minute resend wait shown in seconds. The
     * timer is built once here and restarted by onTextAdded.
     */
    private void initTimer() {
        countDownTimer = new ForgetPasswordCountDownTimer(this, 60000L, 1000L);
    }

    /**
     * Copies the current text of all four fields into the string fields. The phone and code read
     * here are also what the second-step submit sends, even though their panel is hidden by then.
     */
    private void readInputs() {
        phone = phoneInput.getText().toString();
        code = codeInput.getText().toString();
        password = passwordInput.getText().toString();
        confirmPassword = confirmInput.getText().toString();
    }

    /**
     * Adds a full-screen success layout on top of the content with addContentView and starts it
     * hidden. It uses the inflater, so it must run after onCreate assigns it.
     */
    private void initSuccessView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        successView = inflater.inflate(R.layout.loginsuccesslayout, null);
        this.addContentView(successView, params);
        successView.setVisibility(View.GONE);
        TextView titleText = (TextView) successView.findViewById(R.id.titleview);
        titleText.setText(getString(R.string.changecodesucess));

        TextView contentText = (TextView) successView.findViewById(R.id.contentview);
        contentText.setText(getString(R.string.changecodesucessnotice));

        Button okButton = (Button) successView.findViewById(R.id.buttonok);
        okButton.setOnClickListener(new ForgetPasswordSuccessClickListener(this));
    }

    /**
     * Swaps the phone/code panel for the password panel, then enables the second step's radio
     * button and recolours its label to mark progress.
     */
    @Override
    public void onTextEntered(String text) {
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.VISIBLE);
        secondRadio.setEnabled(true);
        secondText.setTextColor(Color.parseColor("#40c2d2"));
    }

    /**
     * Shows the password-changed toast and closes the screen.
     */
    @Override
    public void onTextRemoved(String text) {
        MkApplication.getInstance().toast.showToast(getString(R.string.changecodesucess));
        finish();
    }

    /**
     * Marks the code as sent, which unlocks the Next button, and starts the countdown that shows
     * the seconds left on the send-code label.
     */
    @Override
    public void onTextAdded(String text) {
        codeSent = true;
        countDownTimer.start();
        MkApplication.getInstance().toast.showToast(getString(R.string.getmsmok));
    }

    /**
     * Re-enables the send-code label so the user can request a code again.
     */
    @Override
    public void onTextDeleted(String text) {
        timeText.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Reading first means every branch below works on the text as it is at the time of the
        // click.
        readInputs();

        switch (v.getId()) {
            case R.id.time:
                if (TextUtils.isEmpty(phoneInput.getText())) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.phoneisempty));
                } else {
                    // Set before the request goes out, so a Next click while waiting gets the wait
                    // toast.
                    codeRequested = true;
                    new StatusUpdateTask(phoneInput.getText().toString(), "pwd_vcode", this).execute();
                    // Stays disabled until the countdown's onFinish or onTextDeleted turns it back
                    // on, which blocks repeated requests.
                    timeText.setEnabled(false);
                }
                break;

            case R.id.button:
                // For example, Next pressed before any request shows "get the code first", after a
                // request but before onTextAdded shows "please wait", and after that submits the
                // code.
                if (codeSent) {
                    // The password arguments are empty because this step only checks the phone and
                    // code.
                    new SubmitTask(phone, code, "", "", verifyType, this).execute();
                } else {
                    if (codeRequested) {
                        MkApplication.getInstance().toast.showToast("请稍等");
                    } else {
                        MkApplication.getInstance().toast.showToast("请先获取验证码");
                    }
                }
                break;

            case R.id.okbutton:
                // Checks run in this order: empty, shorter than 6 characters, then mismatch. For
                // example, "abc12" fails the length check, and "abc123" with "abc124" fails the
                // match check.
                if (TextUtils.isEmpty(password)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.comcodeisempty));
                } else if (password.length() < 6) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisless));
                } else if (!password.equals(confirmPassword)) {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisdifferent));
                } else {
                    new SubmitTask(phone, code, password, confirmPassword, resetType, this).execute();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpasswordactivity);

        // Must be assigned before initSuccessView, which inflates with it.
        inflater = LayoutInflater.from(this);

        initViews();
        initTimer();
        initSuccessView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session pause, paired with onResume, plus a close event for the find-password
        // page.
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + StatEvents.findPasswordEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Logs the open event, built from the open prefix and the find-password event name.
        EventLogger.logTagEvent(StatEvents.openPrefix + StatEvents.findPasswordEvent);
    }
}
