/*
 * Base fragment that adds an optional loading and error overlay and page analytics to the fragment
 * lifecycle. A subclass calls initLoadingView with its root view and a retry listener before the
 * show and restore methods do anything; until then loadingHelper is null and each of those methods
 * returns without effect. onResume starts the helper's network registration and onPause stops it.
 * Both lifecycle methods also report the resume or pause of the hosting activity to MobclickAgent.
 */
package com.zenvira.activity.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvira.view.loading.VaryViewHelperController;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    protected VaryViewHelperController loadingHelper;

    /**
     * Kept here so that a later showNetworkErrorView hands the network-error view the same retry
     * handler that initLoadingView received.
     */
    private View.OnClickListener retryListener;

    protected void initLoadingView(View rootView, View.OnClickListener retryListener) {
        loadingHelper = new VaryViewHelperController(rootView);
        this.retryListener = retryListener;
    }

    public void showLoading(String msg){
    	if(loadingHelper != null){
    		loadingHelper.showLoading(msg);
        }
    }

    public void showDefaultLoading() {
        showLoading("");
    }

    public void showNetworkErrorView() {
        if (loadingHelper != null) {
        	loadingHelper.showNetworkError(retryListener);
        }
    }

    public void restoreView() {
        if (loadingHelper != null) {
            loadingHelper.restore();
        }
    }
    
    /** 获取当前fragment的名字 */
    public String getPageName(){
        return this.getClass().getSimpleName();
    }

    @Override
	public void onPause() {
		super.onPause();

		if(loadingHelper != null){
            loadingHelper.stopNetworkRegister();
		}

        MobclickAgent.onPause(getActivity());
	}
    @Override
	public void onResume() {
		super.onResume();

		if(loadingHelper != null){
            loadingHelper.startNetworkRegister();
		}

        MobclickAgent.onResume(getActivity());
	}
}
