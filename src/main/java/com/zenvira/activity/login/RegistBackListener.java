/*
 * Click handler for the registration screen's back tab; it finishes the RegistActivity it was
 * given.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegistBackListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistBackListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
