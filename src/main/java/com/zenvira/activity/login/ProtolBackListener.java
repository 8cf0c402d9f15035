/*
 * Click handler for the agreement screen's back tab; it finishes the ProtolActivity it was given.
 */
package com.zenvira.activity.login;

import android.view.View;

class ProtolBackListener implements View.OnClickListener {
    final ProtolActivity activity;

    ProtolBackListener(ProtolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
