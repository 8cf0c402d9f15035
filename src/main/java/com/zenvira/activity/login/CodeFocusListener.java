/*
 * Shows the clear icon for the password field while that field has focus, and hides it completely
 * (View.GONE) when focus leaves.
 */
package com.zenvira.activity.login;

import android.view.View;

class CodeFocusListener implements View.OnFocusChangeListener {
    final loginActivity activity;

    CodeFocusListener(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.deleteCodeView.setVisibility(View.VISIBLE);
        } else {
            activity.deleteCodeView.setVisibility(View.GONE);
        }
    }
}
