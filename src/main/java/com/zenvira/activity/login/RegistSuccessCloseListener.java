/*
 * Click handler for the success popup's OK button; it finishes RegistActivity, closing the whole
 * screen.
 */
package com.zenvira.activity.login;

import android.view.View;

class RegistSuccessCloseListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistSuccessCloseListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
