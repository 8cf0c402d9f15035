/*
 * Listener that turns Volley errors into toasts through the application's shared toast helper and
 * forwards successful results to JsonListener only while a Context is held.
 */
package com.zenvira.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zenvira.application.MkApplication;
import logging.Logger;

/**
 * 实现带toast的请求
 */
public class ToastRequest<T> extends JsonListener<T> {
    Context context;

    public ToastRequest(Class<T> tClass, Context context) {
        super(tClass);
        this.context = context;
    }

    protected void showTimeoutToast() {
        MkApplication.getInstance().toast.showToast("网络超时");
    }

    protected void showErrorToast(ApiError error) {
        // TextUtils.isEmpty treats null and empty alike, so an ApiError without a message shows
        // nothing.
        if (!TextUtils.isEmpty(error.getErrorMessage()))
            MkApplication.getInstance().toast.showToast(error.getErrorMessage());
    }

    protected void showNoNetworkToast() {
        MkApplication.getInstance().toast.showToast("没有网络");
    }

    @Override
    public void deliver(T t) {
        // With a null context the result is dropped and no callback reports it.
        if (context != null) {
            super.deliver(t);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.debug("volley error ", "error class=" + volleyError.getClass());
        // ParseError and ApiError are tested by separate ifs, so an error matching both would show
        // two toasts; timeout and no-connection are exclusive branches. Unmatched error types show
        // no toast.
        if (volleyError instanceof ParseError) {
            MkApplication.getInstance().toast.showToast("服务器错误");
        }
        if (volleyError instanceof ApiError) {
            showErrorToast((ApiError) volleyError);
        }
        if (volleyError instanceof TimeoutError) {
            showTimeoutToast();
        } else if (volleyError instanceof NoConnectionError) {
            showNoNetworkToast();
        }

    }
}
