/*
 * Base for fragment activities with a vary-view helper that shows a network-error state with a
 * retry listener. It locks portrait and reports page start and end to Umeng by class name. Unlike
 * BaseActivity, onResume, onPause and onDestroy use the helper without a null check, so a subclass
 * must call initVaryView before its first resume.
 */
package com.zenvira.activity;

import android.os.Bundle;
import android.view.View;

import com.zenvira.view.loading.VaryViewHelperController;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends android.support.v4.app.FragmentActivity {

    protected VaryViewHelperController varyViewHelper;
    private View.OnClickListener clickListener;

    /**
     * The listener is kept so showNetworkError can pass it to the error view as its retry action.
     */
    protected void initVaryView(View owerView, View.OnClickListener onClickListener) {
        varyViewHelper = new VaryViewHelperController(owerView);
        clickListener = onClickListener;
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

    @Override
    protected void onDestroy() {
        varyViewHelper.stopNetworkRegister();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        varyViewHelper.stopNetworkRegister();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        varyViewHelper.startNetworkRegister();
        MobclickAgent.onPageStart(this.getClass().getName());
    }
}
