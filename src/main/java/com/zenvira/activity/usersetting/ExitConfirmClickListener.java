/*
 * Hides the exit layout and then starts a MobileVerifyTask for the owning activity, passing it an
 * empty string array.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

import com.zenvira.task.MobileVerifyTask;

class ExitConfirmClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	ExitConfirmClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitLayout.setVisibility(View.GONE);
		new MobileVerifyTask(activity).execute(new String[0]);
	}
}
