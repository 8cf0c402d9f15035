/*
 * Dismisses ChangePhoneActivity's success overlay and then finishes the activity, leaving the
 * phone change screen in one click.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class HideAndFinishListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    HideAndFinishListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successLayout.setVisibility(View.GONE);
        activity.finish();
    }
}
