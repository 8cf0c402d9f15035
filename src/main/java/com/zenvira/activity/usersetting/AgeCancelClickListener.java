/*
 * Hides the age wheel layout of the owning UserSettingActivity when clicked, leaving the age text
 * and the edited user info unchanged.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class AgeCancelClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	AgeCancelClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ageWheelLayout.setVisibility(View.GONE);

	}
}
