/*
 * Listener for the share report request sent by ShareLauncher. Both success and error only write a
 * debug log line, so a failed report is neither retried nor shown to the user.
 */
package com.zenvira.util;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zenvira.request.JsonListener;
import com.zenvira.request.bean.BaseResultData;

final class ShareReportCallback extends JsonListener<BaseResultData> {
    ShareReportCallback(Class<BaseResultData> clazz) {
        super(clazz);
    }

    @Override
    public void onSuccess(BaseResultData response) {
        Log.d("fei", "report share success");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("fei", "report share error");
    }
}
