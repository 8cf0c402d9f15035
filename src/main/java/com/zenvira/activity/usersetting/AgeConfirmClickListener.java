/*
 * Confirms the age picker: writes the wheel's current item, as a string, to both the age text and
 * the edited user info, then hides the wheel.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class AgeConfirmClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	AgeConfirmClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.ageText.setText(activity.ageWheel.getCurrentItem() + "");
		activity.editingUserInfo.setAge(activity.ageWheel.getCurrentItem() + "");
		// ExitClickListener reads this flag to decide whether to start an upload when the screen
		// closes.
		activity.infoChanged = true;
		activity.ageWheelLayout.setVisibility(View.GONE);

	}
}
