/*
 * Base for the app's toolbar activities: it locks portrait, reports resume and pause to Umeng
 * analytics, and wires an optional vary-view helper that swaps the content for empty and
 * network-error states. Subclasses call bindVaryView and initToolbar after setting their content.
 * The helper's network listener starts in onResume and stops in onPause. The DownloadManager's
 * download configs are carried across activity recreation through the saved-instance bundle.
 */
package com.zenvira.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.service.DownloadManager;
import com.zenvira.view.loading.IViewHelperController;
import com.zenvira.view.loading.VaryViewHelperController;
import com.zenvira.view.loading.VaryViewSetting;
import com.umeng.analytics.MobclickAgent;
import logging.Logger;

import java.util.HashMap;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {


    /**
     * Null until bindVaryView runs; showEmpty, showNetworkError, restoreView and the lifecycle
     * hooks all check for null, so activities without a helper still work.
     */
    protected IViewHelperController varyViewHelper;
    protected ImageView leftIcon;
    protected TextView toolbarTitle;
    public Toolbar toolbar;
    protected View leftTabView;
    /**
     * Retry listener handed to the network-error view by showNetworkError.
     */
    private View.OnClickListener clickListener;

    /**
     * Factory hook so subclasses can supply their own helper; bindVaryView always goes through it.
     */
    protected IViewHelperController createVaryViewHelper(View owerView) {
        return new VaryViewHelperController(owerView);
    }

    protected void bindVaryView(View owerView, View.OnClickListener onClickListener) {
        bindVaryView(owerView, onClickListener, null);
    }

    /**
     * A null setting leaves the helper's own defaults in place.
     */
    protected void bindVaryView(View owerView,
                               View.OnClickListener onClickListener, VaryViewSetting varyViewSetting) {
        varyViewHelper = createVaryViewHelper(owerView);
        clickListener = onClickListener;
        if (varyViewSetting != null) {
            varyViewHelper.setVaryViewSetting(varyViewSetting);
        }
    }

    public void showEmpty(String text) {
        if (varyViewHelper != null) {
            varyViewHelper.showEmpty(text, null);
        }
    }
    /**
     * Must run after setContentView, because it looks up the toolbar, lefttab, left and
     * toolbar_title views and fails on a null if any is missing. The back tab is clickable even
     * when the icon is hidden; showbackicon only toggles the icon's visibility.
     */
    protected void initToolbar(boolean showbackicon) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in toolbarTitle instead of in the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        leftTabView = findViewById(R.id.lefttab);
        leftTabView.setOnClickListener(new BackClickListener(this));
        leftIcon =(ImageView)findViewById(R.id.left);
        if(showbackicon) {
            leftIcon.setVisibility(View.VISIBLE);
        }else {
            leftIcon.setVisibility(View.GONE);
        }
        // 255 makes the toolbar background fully opaque.
        toolbar.getBackground().setAlpha(255);
        toolbarTitle =(TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getTitle());
    }

    public void showNetworkError() {
        if (varyViewHelper != null) {
            varyViewHelper.showNetworkError(clickListener);
        }
    }

    public void restoreView() {
        if (varyViewHelper != null) {
            varyViewHelper.restore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * The home/up item is handled as back and consumed, so the method returns true; all other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag=true;
        // Respond to the action bar's Up/Home button

        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }else {
            flag =super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (varyViewHelper != null) {
            varyViewHelper.stopNetworkRegister();
        }
        MobclickAgent.onPause(this);
    }

    /**
     * Restores the configs written by onSaveInstanceState; an absent or empty map leaves the
     * DownloadManager's current configs untouched.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info("base", "allDownloadConfInfo onRestoreInstanceState");
        HashMap allDownloadConfInfo =(HashMap)savedInstanceState.getSerializable("allDownloadConfInfo");
        if(allDownloadConfInfo!=null&&allDownloadConfInfo.size()!=0) {
            DownloadManager.getInstance().setDownloadConfigs(allDownloadConfInfo);
            Logger.info("base", "allDownloadConfInfo allDownloadConfInfo.size() =" + allDownloadConfInfo.size());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (varyViewHelper != null) {
            varyViewHelper.startNetworkRegister();
        }
        MobclickAgent.onResume(this);
    }

    /**
     * The cast needs getDownloadConfigs to return a HashMap, or it throws ClassCastException. The
     * map is stored under the same key that onRestoreInstanceState reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(getApplicationContext()!=null) {
            HashMap allDownloadConfInfo = (HashMap) DownloadManager.getInstance().getDownloadConfigs();
            outState.putSerializable("allDownloadConfInfo", allDownloadConfInfo);
        }
        Logger.info("base", "allDownloadConfInfo onSaveInstanceState");
    }
}
