/*
 * Handles the reply to a check-in request made from MineFragment by showing a CheckInDialog on the
 * fragment's activity. A success puts the response data into the congratulation text. An ApiError
 * with code "11601" shows a default CheckInDialog instead, and every other failure goes to
 * ToastRequest's error handling. Both dialog paths go through show.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zenvira.activity.mine.CheckInDialog;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;

class SignResultCallback extends ToastRequest<SignResponse> {

    final MineFragment fragment;

    SignResultCallback(MineFragment mineFragment, Class<SignResponse> clazz, Context context) {
        super(clazz, context);
        this.fragment = mineFragment;
    }

    @Override
    public void onSuccess(SignResponse signResponse) {
        // The data is inserted through %s, so a null value shows as the text null rather than
        // failing.
        show(CheckInDialog.newInstance(String.format("恭喜您获得%s个金豆。", signResponse.getData())));
    }

    /**
     * A reply that arrives after the user has left the screen shows no dialog.
     */
    private void show(CheckInDialog dialog) {
        FragmentActivity activity = fragment.getActivity();
        // isStateSaved guards against showing a fragment dialog after onSaveInstanceState, which
        // the support library rejects.
        if (activity != null && !activity.getSupportFragmentManager().isStateSaved()) {
            dialog.show(activity.getSupportFragmentManager(), "success");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError) {
            String code = ((ApiError) error).getErrorCode();
            // isEmpty runs first so a null code never reaches equals.
            if (!TextUtils.isEmpty(code) && code.equals("11601")) {
                show(new CheckInDialog());
                return;
            }
        }
        super.onErrorResponse(error);
    }
}
