/*
 * Feedback screen with a content field and a contact field. submitComment sends both texts through
 * RequestCenter.loadBaseResult, and CommentResultCallback receives the BaseResultData. The contact
 * field is pre-filled from the stored user info JSON. The title bar's left tab is handled by
 * FinishClickListener and the commit button by ActionClickListener. Resume and pause are reported
 * to MobclickAgent and logged as open and close tag events.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.util.EventLogger;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.BaseResultData;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class CommentActivity extends BaseActivity{
    private EditText contentEditText;
    private EditText contactEditText;
    private Button commitButton;
    private TopTitleLayout titleLayout;

    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        // The title text is left empty and the screen name goes in the left-hand text view
        // instead.
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("意见反馈");
        RelativeLayout title_left_rlb = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        title_left_rlb.setOnClickListener(new FinishClickListener(this));
        contentEditText = (EditText) findViewById(R.id.comment);
        contactEditText = (EditText) findViewById(R.id.connectways);
        commitButton = (Button) findViewById(R.id.commit);
        commitButton.setOnClickListener(new ActionClickListener(this));
        // Must run after contactEditText is bound, since it writes into that field.
        loadUserContact();
    }

    // Pre-fills the contact field with the logged-in user's mobile number
    private void loadUserContact() {
        // Nothing is filled when no user info is stored or the JSON parses to null; the field then
        // keeps what the layout defines.
        String userInfoJson = MkApplication.getInstance().getPreferences().getString("userinfo");
        if (!TextUtils.isEmpty(userInfoJson)) {
            UserInfo user = JSON.parseObject(userInfoJson, UserInfo.class);
            if (user != null) {
                contactEditText.setText(user.getMobile());
            }
        }
    }

    protected void submitComment() {
        EventLogger.logEvent(StatEvents.feedClickEvent, StatEvents.feedbackEvent);
        // The click is logged before the request, and the current text of both fields is read at
        // the moment of the call.
        RequestCenter.loadBaseResult(contentEditText.getText().toString(), contactEditText.getText().toString(), new CommentResultCallback(this, BaseResultData.class, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentactivity);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the calls in onResume, so each visible period is reported as an open tag
        // followed by a close tag.
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + StatEvents.feedbackEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix + StatEvents.feedbackEvent);
    }
}
