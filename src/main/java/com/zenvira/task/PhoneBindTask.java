package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TextPickListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

/**
 * Binds the stored phone number to the given user key.
 */
public class PhoneBindTask extends AsyncTask {

    String userKey;

    String phoneNumber;

    TextPickListener callback;

    public PhoneBindTask(String userKey, TextPickListener listener) {
        this.userKey = userKey;
        this.callback = listener;
        // The number is read from preferences when the task is built, so a later change to
        // "myphone" is not picked up.
        phoneNumber = MkApplication.getInstance().getPreferences().getString("myphone");
    }

    protected String requestBind(String... params) {
        String result = MkApplication.getInstance().api.uploadHeadImage(phoneNumber, userKey);
        return result;
    }

    protected void handleBindResult(String result) {
        super.onPostExecute(result);
        // Success calls onPicked; any other result, including null, calls onCanceled.
        if (ResultData.resultok == result) {
            callback.onPicked(result);
        } else {
            callback.onCanceled(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestBind();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleBindResult((String) o);
    }
}
