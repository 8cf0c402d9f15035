/*
 * Focus listener on the password field; it shows the eye toggle only while that field has focus.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegistCodeFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;

    RegistCodeFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        activity.eyeView.setVisibility(focus ? View.VISIBLE : View.GONE);
    }
}
