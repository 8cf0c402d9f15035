package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.ActionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;
import com.zenvira.model.UserInfo;

/**
 * Runs the logout call off the UI thread and reports through the listener. The success result
 * calls onChangeSuccess, any other result, including null, calls onChangeFailure.
 */
public class LogoutTask extends AsyncTask {

    private UserInfo userInfo = null;

    private ActionListener callback;

    public LogoutTask(UserInfo userInfo, ActionListener callback) {
        this.userInfo = userInfo;
        this.callback = callback;
    }

    protected String requestLogout(String... params) {
        String logoutResult = MkApplication.getInstance().api.updateUserInfo(userInfo);
        return logoutResult;
    }

    protected void handleResult(String logoutResult) {
        super.onPostExecute(logoutResult);
        if (ResultData.resultok == logoutResult) {
            callback.onChangeSuccess();
        } else {
            callback.onChangeFailure();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params is ignored; the user comes from the constructor.
        return this.requestLogout();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((String) o);
    }
}
