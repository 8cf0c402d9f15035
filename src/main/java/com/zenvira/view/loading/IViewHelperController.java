/*
 * Contract for showing loading, empty and network-error states in place of content, restoring the
 * content, and starting or stopping listening for network changes.
 */
package com.zenvira.view.loading;

import android.view.View;

public interface IViewHelperController {

	public void restore();
	/**
	 * 显示加载
	 */
	public void showLoading(String message);

	/**
	 * 显示空数据
	 */
	public void showEmpty(String message, View.OnClickListener retryClickListener);

	/**
	 * 显示网络错误
	 */
	public void showNetworkError(View.OnClickListener retryClickListener);

    public void setVaryViewSetting(VaryViewSetting varyViewSetting);

    public void startNetworkRegister();

    public void stopNetworkRegister();
}
