/*
 * Sends an image string and a phone number read from preferences to api.uploadHeadImage off the UI
 * thread. It then reports the answer to a TextPickListener: onPicked for the success code, or
 * onCanceled with the same string for anything else.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TextPickListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

/**
 * Uploads the given head image (Base64 PNG) for the stored phone number.
 */
public class PhoneBindTask extends AsyncTask {

    String image;

    String phoneNumber;

    TextPickListener callback;

    public PhoneBindTask(String image, TextPickListener listener) {
        this.image = image;
        this.callback = listener;
        // The number is read once under the "myphone" preference key, so it reflects what was
        // stored when the task was built, not when it runs.
        phoneNumber = MkApplication.getInstance().getPreferences().getString("myphone");
    }

    protected String requestUpload(String... params) {
        String result = MkApplication.getInstance().api.uploadHeadImage(phoneNumber, image);
        return result;
    }

    protected void handleUploadResult(String result) {
        super.onPostExecute(result);
        if (ResultData.resultok == result) {
            callback.onPicked(result);
        } else {
            callback.onCanceled(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestUpload();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleUploadResult((String) o);
    }
}
