/*
 * Hides UserSettingActivity's gender overlay on click; unlike GenderConfirmListener it writes no
 * gender and leaves infoChanged unchanged.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class GenderCancelListener implements View.OnClickListener {
    final UserSettingActivity activity;

    GenderCancelListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderSelectLayout.setVisibility(View.GONE);
    }
}
