/*
 * Shows the phone field's clear icon while that field has focus, and hides it completely
 * (View.GONE) when focus leaves.
 */
package com.zenvira.activity.login;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final loginActivity activity;

    PhoneFocusListener(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.deletePhoneView.setVisibility(View.VISIBLE);
        } else {
            activity.deletePhoneView.setVisibility(View.GONE);
        }
    }
}
