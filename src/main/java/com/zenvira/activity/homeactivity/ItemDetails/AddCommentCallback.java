package com.zenvira.activity.homeactivity.ItemDetails;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.zenvira.application.MkApplication;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.BaseResultData;

class AddCommentCallback extends ToastRequest<BaseResultData> {
    final AddCommentActivity activity;

    AddCommentCallback(final AddCommentActivity activity, Class dataClass, final Context context) {
        super(dataClass, context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultData resultData) {
        // Result code 1 with the launch intent is set only on success; on error the screen stays
        // open and no result is set.
        activity.setResult(1, activity.launchIntent);
        activity.submitted = false;
        MkApplication.getInstance().toast.showToast("评论成功");
        activity.finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Only API errors and no-connection errors get feedback; any other Volley error shows
        // nothing. The comment was not posted, so the next tap may send it again.
        activity.submitted = false;
        if (volleyError instanceof ApiError) {
            MkApplication.getInstance().toast.showToastWithImage(((ApiError) volleyError).getErrorMessage());
        }
        if (volleyError instanceof NoConnectionError) {
            showNoNetworkToast();
        }
    }
}
