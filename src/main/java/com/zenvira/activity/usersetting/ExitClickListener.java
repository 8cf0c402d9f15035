/*
 * Closes the settings screen, first starting an UploadOnExitThread when infoChanged is set so that
 * edited profile fields are sent.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

 class ExitClickListener implements View.OnClickListener {
final UserSettingActivity activity;
	ExitClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.infoChanged) {
			new UploadOnExitThread(this).start();
		}
		activity.finish();
	}
}
