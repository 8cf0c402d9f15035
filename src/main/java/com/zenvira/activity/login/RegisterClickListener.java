/*
 * Click handler set on the login title layout; a tap opens RegistActivity through the activity's
 * openActivity.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final loginActivity activity;

    RegisterClickListener(loginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(RegistActivity.class);
    }
}
