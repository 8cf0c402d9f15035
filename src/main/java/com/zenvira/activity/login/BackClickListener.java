/*
 * Click handler for the login screen's left title tab; a tap closes the login screen.
 */
package com.zenvira.activity.login;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final loginActivity activity;

    BackClickListener(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
