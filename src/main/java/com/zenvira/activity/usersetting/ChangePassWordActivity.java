/*
 * Screen for changing the account password. onCreate inflates the layout, and initViews wires the
 * back tab, the submit button and the forgot-password link to listener objects that each receive
 * this activity. readInputs copies the stored phone number and the three password fields into
 * package-private fields, so same-package code reads one snapshot of them. onDeselected is the
 * success path and onSelected does nothing. onPause and onResume report to MobclickAgent and log
 * close and open events.
 */
package com.zenvira.activity.usersetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.SelectionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class ChangePassWordActivity extends Activity implements SelectionListener{

    private TopTitleLayout titleLayout;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button submitButton;
    private TextView forgetPasswordView;
    /**
     * These four fields are set only by readInputs and stay null until it runs.
     */
    String phone;
    String oldPassword;
    String newPassword;
    String confirmPassword;
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("\u4fee\u6539\u5bc6\u7801");
        RelativeLayout leftLayout = (RelativeLayout)titleLayout.findViewById(R.id.lefttab);
        leftLayout.setOnClickListener(new ChangePasswordBackListener(this));
        oldPasswordInput =(EditText) findViewById(R.id.myoldcode);
        newPasswordInput = (EditText)findViewById(R.id.mynewcode);
        confirmPasswordInput = (EditText)findViewById(R.id.comfriecode);
        submitButton = (Button)findViewById(R.id.button);
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
        forgetPasswordView = (TextView)findViewById(R.id.forgetpassword);
        forgetPasswordView.setOnClickListener(new ForgotPasswordListener(this));
    }

    final void readInputs(){
        // The phone number comes from the "myphone" preference, not from a field on this screen.
        phone = MkApplication.getInstance().getPreferences().getString("myphone");
        oldPassword = oldPasswordInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();
    }



    @Override
    public void onSelected(String selected) {
    }

    @Override
    public void onDeselected(String s) {
        // Shows the success toast and then calls finish, so the screen closes and the user goes
        // back to the previous activity.
        MkApplication.getInstance().toast.showToast(getString(R.string.changecodesucess));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepasswordactivity);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The event name is closePrefix plus changePasswordEvent. onResume logs the matching
        // openPrefix event, so each visit produces an open and close pair.
        EventLogger.logTagEvent(StatEvents.closePrefix+StatEvents.changePasswordEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix+StatEvents.changePasswordEvent);
    }
}
