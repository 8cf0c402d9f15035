/*
 * Runs a login call with the stored key and value on a background thread, then on the UI thread
 * passes the returned string to the TitleListener's onTitleChanged only when it matches
 * ResultData.resultok. Any other result produces no callback.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TitleListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class CheckRequestTask extends AsyncTask {

    String key;

    String value;

    TitleListener callback;

    public CheckRequestTask(String key, String value, TitleListener callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    protected String requestCheck(String... params) {
        // The varargs params are not read; only the key and value given to the constructor reach
        // api.login.
        String result = MkApplication.getInstance().api.login(key, value);
        return result;
    }

    protected void handleCheckResult(String result) {
        super.onPostExecute(result);
        if (ResultData.resultok == result) {
            callback.onTitleChanged(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestCheck();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleCheckResult((String) o);
    }
}
