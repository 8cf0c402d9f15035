/*
 * Handles the reply to a comment submission made from CommentActivity. A result whose code is the
 * string "0" shows the server message as a toast and closes the activity.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.zenvira.application.MkApplication;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.BaseResultData;

class CommentResultCallback extends ToastRequest<BaseResultData> {

    final CommentActivity activity;

    CommentResultCallback(CommentActivity commentActivity, Class<BaseResultData> clazz, Context context) {
        super(clazz, context);
        this.activity = commentActivity;
    }

    @Override
    public void onSuccess(BaseResultData baseResultData) {
        // A null result, or any other code, does nothing here, so the activity stays open with no
        // message.
        if (baseResultData != null && baseResultData.getCode().equals("0")) {
            MkApplication.getInstance().toast.showToast(baseResultData.getMsg());
            activity.finish();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError) {
            MkApplication.getInstance().toast.showToastWithImage(((ApiError) error).getErrorMessage());
        }

        // Both checks run on their own: a no-connection error gets the base no-network toast, and
        // other failures that are not ApiError show nothing.
        if (error instanceof NoConnectionError) {
            showNoNetworkToast();
        }
    }
}
