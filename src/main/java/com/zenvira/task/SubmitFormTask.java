/*
 * Registers an account in the background by passing account, password, code and token to
 * api.register. On the UI thread it hands the returned string to the InputListener: onInputChanged
 * for the success code ResultData.resultok, and onInputCleared for any other value.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.InputListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class SubmitFormTask extends AsyncTask {

    String account;

    String password;

    String code;

    String token;

    InputListener callback;

    public SubmitFormTask(String account, String password, String code, String token, InputListener callback) {
        this.account = account;
        this.password = password;
        this.code = code;
        this.token = token;
        this.callback = callback;
    }

    /**
     * The varargs params are ignored; the request is built only from the fields set in the
     * constructor.
     */
    protected String requestSubmitForm(String... params) {
        String result = MkApplication.getInstance().api.register(account, password, code, token);
        return result;
    }

    protected void handleFormResult(String result) {
        super.onPostExecute(result);
        if (ResultData.resultok == result) {
            callback.onInputChanged(result);
        } else {
            callback.onInputCleared(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestSubmitForm();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleFormResult((String) o);
    }
}
