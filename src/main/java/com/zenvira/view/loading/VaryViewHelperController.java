/*
 * Swaps a content view for loading, empty or network-error layouts through an IVaryViewHelper and
 * can put the original back. The network-error state stores the retry listener and calls it at
 * once if the network is already connected; otherwise it subscribes to the EventBus, so a later
 * MsgNetworkChange calls it. The loading and empty states and restore unsubscribe. A
 * VaryViewSetting supplies the error icon's top margin.
 */
package com.zenvira.view.loading;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.model.MsgNetworkChange;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.util2.ViewUtils;

import de.greenrobot.event.EventBus;

import logging.Logger;

public class VaryViewHelperController implements IViewHelperController {

    IVaryViewHelper helper;
    private boolean mShowNetworkError = false;
    private View.OnClickListener mClickListener;
    /**
     * Starts as VaryViewSetting.Default(), a -120 dp top margin, until setVaryViewSetting replaces
     * it.
     */
    private VaryViewSetting varyViewSetting;

    public View.OnClickListener getmClickListener() {
        return mClickListener;
    }

    public boolean ismShowNetworkError() {
        return mShowNetworkError;
    }

    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
        varyViewSetting = VaryViewSetting.Default();
    }

    /**
     * Runs on a network change while subscribed; the retry listener gets a null view, so it must
     * not depend on its argument.
     */
    public void onEventMainThread(MsgNetworkChange message) {
        Logger.log("dev", "NetStatusReceive onEventMainThread receive ");
        if ( mClickListener != null ) {
            mClickListener.onClick(null);
        }
    }

    /**
     * 恢复原来视图
     */
    @Override
    public void restore() {
        helper.restoreView();
        // Cleared before unsubscribing, and startNetworkRegister only subscribes while this flag
        // is true.
        mShowNetworkError = false;
        stopNetworkRegister();
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading(String message) {
        View layout = helper.inflate(R.layout.loading);
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = (TextView) layout.findViewById(R.id.loading_msg);
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        helper.showLayout(layout);
        stopNetworkRegister();
    }

    /**
     * 显示空数据
     */
    @Override
    public void showEmpty(String message, View.OnClickListener retryClickListener) {
        View view = helper.inflate(R.layout.message);
        TextView tvMessage = (TextView) view.findViewById(R.id.message_info);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        else {
            tvMessage.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }

        ImageView ivEmptyHead = (ImageView) view.findViewById(R.id.message_icon);
        ivEmptyHead.setImageResource(R.drawable.ic_exception);
        if (null != retryClickListener)
            view.setOnClickListener(retryClickListener);
        helper.showLayout(view);
        stopNetworkRegister();
    }

    @Override
    public void setVaryViewSetting(VaryViewSetting varyViewSetting) {
        this.varyViewSetting = varyViewSetting;
    }

    /**
     * 显示网络错误
     */
    @Override
    public void showNetworkError(View.OnClickListener retryClickListener) {
        View view = helper.inflate(R.layout.network_err_message);
        ImageView ivHead = (ImageView) view.findViewById(R.id.message_icon);

        // Assumes the icon sits in a LinearLayout; the setting is converted from dp to pixels, so
        // the default -120 pulls the icon up by 120 dp.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) ivHead.getLayoutParams();
        param.topMargin = ViewUtils.dpToPx(ivHead.getContext(), varyViewSetting.getMarginTop());

        view.findViewById(R.id.tv_wifi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        helper.showLayout(view);
        mShowNetworkError = true;
        // The listener has to be stored before startNetworkRegister, which may call it
        // immediately.
        mClickListener = retryClickListener;

        Logger.log("dev", "NetStatusReceive VaryViewHelperController register " + EventBus.getDefault().isRegistered(this));

        startNetworkRegister();
    }

    @Override
    public void startNetworkRegister() {

        // When already online, the retry listener runs right away with a null view and nothing
        // subscribes; when offline, it subscribes only if the error layout is showing and it is
        // not already registered.
        if( NetworkUtils.isNetworkConnected() ){
            if( mClickListener != null ){
                mClickListener.onClick(null);
            }
        }
        else {
            if (!EventBus.getDefault().isRegistered(this) && mShowNetworkError)
                EventBus.getDefault().register(this);
        }
    }

    @Override
    public void stopNetworkRegister() {
        // The isRegistered guard lets every state change call this whether or not the error state
        // subscribed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
