/*
 * Focus listener on the phone field; it shows the clear icon only while that field has focus.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegistPhoneFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;

    RegistPhoneFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        activity.deletePhoneView.setVisibility(focus ? View.VISIBLE : View.GONE);
    }
}
