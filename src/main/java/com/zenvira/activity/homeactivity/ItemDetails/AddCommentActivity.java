/*
 * Screen for writing a comment on an app. onCreate inflates the layout, wires the title bar and
 * commit button, then reads the package name from the launching intent. Pressing commit sends the
 * input text and package name through RequestCenter with an AddCommentCallback. A submitted flag
 * turns any later press into a repeat-comment toast instead of a second request. Pause and resume
 * are reported to MobclickAgent for analytics.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.BaseResultData;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class AddCommentActivity extends Activity implements View.OnClickListener {
    private TopTitleLayout titleLayout;
    private RelativeLayout rootView;
    private EditText commentInput;
    private Button commitButton;

    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        //back函数
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("评论");

        final RelativeLayout leftTab = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);

        leftTab.setOnClickListener(new AddCommentCloseListener(this));

        rootView = (RelativeLayout) findViewById(R.id.rootview);
        commentInput = (EditText) findViewById(R.id.commentadd);
        commitButton = (Button) findViewById(R.id.commit);
        commitButton.setOnClickListener(this);


    }

    private String packageName;

    /**
     * Keeps the launching intent and its "apkpackagename" extra. The package name is null when the
     * caller did not put that extra.
     */
    private void readIntent() {
        launchIntent = getIntent();
        packageName = getIntent().getStringExtra("apkpackagename");
    }

    protected  Intent launchIntent;
    protected void submitComment() {
        RequestCenter.loadBaseResultB(commentInput.getText().toString(),packageName,new AddCommentCallback(this,BaseResultData.class,this));

    }
    /**
     * Set on the first commit press and never cleared in this class, so one instance sends at most
     * one comment from here.
     */
    boolean submitted=false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                if(submitted){
                    MkApplication.getInstance().toast.showToast("请勿重复评论");
                }else{
                submitted=true;
                submitComment();}
            default:

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinglun);
        initViews();
        // readIntent runs after the views are wired, but before any tap can arrive, so
        // submitComment always has packageName read.
        readIntent();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
