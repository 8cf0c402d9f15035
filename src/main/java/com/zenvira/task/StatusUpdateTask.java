/*
 * Sends a message code request through api.sendMsgCode with a key and value in the background. On
 * the UI thread it reports the returned string to a TextActionListener: onTextAdded when it
 * matches ResultData.resultok, and onTextDeleted otherwise.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TextActionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class StatusUpdateTask extends AsyncTask {

    private String key;

    private String value;

    private TextActionListener callback;

    public StatusUpdateTask(String key, String value, TextActionListener callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    protected String requestUpdate(String... params) {
        String updateResult = MkApplication.getInstance().api.sendMsgCode(key, value);
        return updateResult;
    }

    /**
     * Both listener branches receive the string the API returned, so the failure branch gets that
     * same value rather than a separate error object.
     */
    protected void handleUpdateResult(String updateResult) {
        super.onPostExecute(updateResult);
        if (ResultData.resultok == updateResult) {
            callback.onTextAdded(updateResult);
        } else {
            callback.onTextDeleted(updateResult);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestUpdate();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleUpdateResult((String) o);
    }
}
