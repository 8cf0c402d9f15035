/*
 * Click handler for the clear icon; it empties the registration phone field.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegistClearPhoneListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistClearPhoneListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }
}
