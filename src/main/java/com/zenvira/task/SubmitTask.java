/*
 * Submits one of two requests chosen by type and reports success to a TextChangeListener. Type "1"
 * sends itemId and content to api.verifyCode; any other type sends itemId, extra1, extra2 and
 * content to api.resetPassword.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.TextChangeListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class SubmitTask extends AsyncTask {

    String itemId;

    String content;

    String extra1, extra2;

    String typeFirst = "1", typeSecond = "2";

    String type;

    TextChangeListener callback;

    public SubmitTask(String itemId, String content, String extra1, String extra2, String type, TextChangeListener callback) {
        this.itemId = itemId;
        this.content = content;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.type = type;
        this.callback = callback;
    }

    protected String requestSubmit(String... params) {
        String result = null;
        // Only the exact string "1" selects verifyCode, so "2", an empty string or any other value
        // goes to resetPassword.
        if (type.equals(typeFirst)) {
            result = MkApplication.getInstance().api.verifyCode(itemId, content);
        } else {
            result = MkApplication.getInstance().api.resetPassword(itemId, extra1, extra2, content);
        }
        return result;
    }

    protected void handleSubmitResult(String result) {
        super.onPostExecute(result);
        // Nothing is called when the result differs from the success code. On success the same
        // type check picks onTextEntered for "1" and onTextRemoved otherwise.
        if (result.equals(ResultData.resultok)) {
            if (type.equals(typeFirst)) {
                callback.onTextEntered(result);
            } else {
                callback.onTextRemoved(result);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestSubmit();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSubmitResult((String) o);
    }
}
