/*
 * Hides ChangePhoneActivity's success overlay on click but, unlike HideAndFinishListener, keeps
 * the activity open.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class HideGenderLayoutListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    HideGenderLayoutListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successLayout.setVisibility(View.GONE);
    }
}
