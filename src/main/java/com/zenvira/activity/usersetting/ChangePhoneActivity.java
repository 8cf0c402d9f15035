/*
 * Two-step screen for changing the account's phone number. Step one sends the stored number and
 * the code typed in codeInput to a LoginTask, and onDeselected then swaps in step two. In step
 * two, the user requests an SMS code for the new number through StatusUpdateTask and submits it
 * with ChangeMobileTask. onTextAdded and onTextDeleted start the countdown and toggle the get-code
 * button. onSelected saves the new number and shows a success overlay.
 */
package com.zenvira.activity.usersetting;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvira.R;
import com.zenvira.activity.callback.SelectionListener;
import com.zenvira.activity.callback.TextActionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.task.ChangeMobileTask;
import com.zenvira.task.LoginTask;
import com.zenvira.task.StatusUpdateTask;
import com.zenvira.util2.AppCache;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class ChangePhoneActivity extends Activity implements View.OnClickListener,SelectionListener,TextActionListener{

    private TopTitleLayout titleLayout;
    private LinearLayout firstStep;
    private LinearLayout secondStep;
    private View titleBar;
    private EditText codeInput;
    private EditText phoneInput;
    private EditText verifyCodeInput;
    private Button firstButton;
    private Button secondButton;
    private TextView titleText;
    /**
     * getCodeButton and successLayout are package-private, so same-package classes that receive
     * this activity can reach them.
     */
    TextView getCodeButton;
    private CountDownTimer countDownTimer;
    View successLayout;
    private LayoutInflater inflater;
    private TextView forgetPasswordView;
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("\u4fee\u6539\u624b\u673a\u53f7");
        RelativeLayout leftLayout = (RelativeLayout)titleLayout.findViewById(R.id.lefttab);
        leftLayout.setOnClickListener(new ChangePhoneBackListener(this));
        titleBar = findViewById(R.id.title1);
        titleText = (TextView)titleBar.findViewById(R.id.textview);
        firstStep = (LinearLayout)findViewById(R.id.firstlayout);
        codeInput = (EditText)findViewById(R.id.mycode);
        firstButton = (Button)findViewById(R.id.firstbutton);
        firstButton.setOnClickListener(this);
        secondStep = (LinearLayout)findViewById(R.id.secondlayout);
        // Step two starts hidden; nothing in this class shows step one again after onDeselected.
        secondStep.setVisibility(View.GONE);
        phoneInput = (EditText)findViewById(R.id.myphone);
        verifyCodeInput = (EditText)findViewById(R.id.registcode);
        secondButton = (Button)findViewById(R.id.secondbutton);
        secondButton.setOnClickListener(this);
        getCodeButton = (TextView)findViewById(R.id.time);
        getCodeButton.setOnClickListener(this);
        forgetPasswordView = (TextView)findViewById(R.id.forgetpassword);
        forgetPasswordView.setOnClickListener(new ChangePhoneForgotListener(this));
    }

    private void initData() {
        // The number is read once here and is not refreshed after saveNewPhone.
        titleText.setText("\u624b\u673a\u53f7\u7801:" +
                MkApplication.getInstance().getPreferences().getString("myphone"));
        // 60000 ms with 1000 ms ticks gives 60 one-second ticks. The timer is created once here
        // and started by each onTextAdded.
        countDownTimer = new CodeCountDownTimer(this,60000L,1000L);
    }

    private void addSuccessLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The view is inflated with no parent, so the MATCH_PARENT params given to addContentView
        // set its size, and it sits above the existing content.
        successLayout = inflater.inflate(R.layout.loginsuccesslayout,null);
        addContentView(successLayout,params);
        // The overlay stays hidden until onSelected. Its background uses HideGenderLayoutListener
        // and its OK button uses HideAndFinishListener.
        successLayout.setVisibility(View.GONE);
        RelativeLayout layout = (RelativeLayout)successLayout.findViewById(R.id.loginsuccesslayout);
        layout.setOnClickListener(new HideGenderLayoutListener(this));
        TextView textView = (TextView)successLayout.findViewById(R.id.titleview);
        textView.setText(getString(R.string.changesucess));
        TextView textView1 = (TextView)successLayout.findViewById(R.id.contentview);
        textView1.setVisibility(View.GONE);
        Button button = (Button)successLayout.findViewById(R.id.buttonok);
        button.setOnClickListener(new HideAndFinishListener(this));
    }

    /**
     * Writes the new number to preferences and the cached user, so later reads of "myphone" and
     * "userinfo" see it.
     */
    private void saveNewPhone() {
        MkApplication.getInstance().getPreferences().putString("myphone",phoneInput.getText().toString());
        MkApplication.getInstance().getPreferences().save();
        // The cached UserInfo is changed in place, set back, and stored as fastjson under
        // "userinfo". putString returns the preferences, so save chains onto it.
        UserInfo userInfo = AppCache.getCurrentUser();
        userInfo.setMobile(phoneInput.getText().toString());
        AppCache.setCurrentUser(userInfo);
        MkApplication.getInstance().getPreferences().putString("userinfo", JSON.toJSONString(userInfo)).save();
    }

    @Override
    public void onSelected(String selected) {
        // The number is saved before the overlay appears, so it is stored whichever way the user
        // leaves.
        saveNewPhone();
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeselected(String deselected) {
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextAdded(String newText) {
        // Disables the get-code button while the countdown runs, so no second code request goes
        // out.
        countDownTimer.start();
        MkApplication.getInstance().toast.showToast(getString(R.string.getmsmok));
        getCodeButton.setEnabled(false);
    }

    @Override
    public void onTextDeleted(String oldText) {
        getCodeButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firstbutton:
                // An empty code shows a toast and starts no task.
                if (!TextUtils.isEmpty(codeInput.getText())) {
                    new LoginTask(MkApplication.getInstance().getPreferences().getString("myphone"),
                            codeInput.getText().toString(),this).execute(new String[0]);
                }else {
                    MkApplication.getInstance().toast.showToast(getString(R.string.codeisempty));
                }
                break;
            case R.id.secondbutton:
                // The arguments are the new number, the number still stored, and the SMS code; the
                // stored number changes only later in saveNewPhone.
                new ChangeMobileTask(phoneInput.getText().toString(),
                        MkApplication.getInstance().getPreferences().getString("myphone"),
                        verifyCodeInput.getText().toString(),this).execute(new String[0]);
                break;
            case R.id.time:
                new StatusUpdateTask(phoneInput.getText().toString(),
                        "mbe_vcode",this).execute(new String[0]);
                // Stays disabled until the task fails (onTextDeleted) or the countdown ends.
                getCodeButton.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeactivity);
        // inflater must be set before addSuccessLayout. initViews must run before initData, which
        // writes titleText and creates the timer.
        inflater = LayoutInflater.from(this);
        initViews();
        initData();
        addSuccessLayout();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
