/*
 * Runs api.loginWithCode with a key and value off the UI thread. On the UI thread it calls the
 * TitleListener's onTitleChanged with the result only when it matches ResultData.resultok; other
 * results produce no callback.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TitleListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class SaveRequestTask extends AsyncTask {

    String key;

    String value;

    TitleListener callback;

    public SaveRequestTask(String key, String value, TitleListener callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    protected String requestSave(String... params) {
        // The varargs params of requestSave are not read; only the constructor's key and value
        // reach the API.
        String result = MkApplication.getInstance().api.loginWithCode(key, value);
        return result;
    }

    protected void handleSaveResult(String result) {
        super.onPostExecute(result);
        if (ResultData.resultok == result) {
            callback.onTitleChanged(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestSave();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSaveResult((String) o);
    }
}
