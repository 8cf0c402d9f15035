/*
 * Commits the gender overlay's choice: reads femaleRadio, stores the code in gender and
 * editingUserInfo, shows the label, marks infoChanged and hides the overlay.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class GenderConfirmListener implements View.OnClickListener {
    final UserSettingActivity activity;

    GenderConfirmListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state where female is unchecked, including neither radio checked, yields code "1".
        if (activity.femaleRadio.isChecked()) {
            activity.gender = "2";
            activity.genderText.setText("女");
        } else {
            activity.gender = "1";
            activity.genderText.setText("男");
        }

        activity.editingUserInfo.setGender(activity.gender);

        activity.infoChanged = true;

        activity.genderSelectLayout.setVisibility(View.GONE);

    }
}
