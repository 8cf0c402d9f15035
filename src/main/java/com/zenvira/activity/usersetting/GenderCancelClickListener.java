/*
 * Hides the gender selection layout when clicked, leaving both gender radio buttons as they were.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class GenderCancelClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	GenderCancelClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.genderSelectLayout.setVisibility(View.GONE);
	}
}
