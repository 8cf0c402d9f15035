/*
 * Checks in the background whether the signed-in user's mobile number is verified. On the UI
 * thread it calls the ClearListener's onClear only when the answer matches ResultData.resultok;
 * other answers trigger nothing.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.ClearListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;
import com.zenvira.util.UserSession;

public class MobileVerifyTask extends AsyncTask {

    /**
     * Read from UserSession when the task object is created, so a number changed later is not seen
     * by this task.
     */
    String mobile = UserSession.getUserInfo().getMobile();

    ClearListener callback;

    public MobileVerifyTask(ClearListener callback) {
        this.callback = callback;
    }

    protected String requestVerify(String... params) {
        String isVerified = MkApplication.getInstance().api.checkMobile(mobile);
        return isVerified;
    }

    protected void handleResult(String isBind) {
        super.onPostExecute(isBind);
        if (isBind == ResultData.resultok) {
            callback.onClear();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestVerify();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }
}
