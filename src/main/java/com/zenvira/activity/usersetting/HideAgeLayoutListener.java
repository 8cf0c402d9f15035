/*
 * Hides UserSettingActivity's age wheel overlay when its attached view is tapped, without reading
 * the wheel or changing the age.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class HideAgeLayoutListener implements View.OnClickListener {
    final UserSettingActivity activity;

    HideAgeLayoutListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ageWheelLayout.setVisibility(View.GONE);
    }
}
