/*
 * Hides the exit layout of UserSettingActivity when clicked; nothing else in the activity changes.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class ExitCancelClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	ExitCancelClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitLayout.setVisibility(View.GONE);
	}
}
