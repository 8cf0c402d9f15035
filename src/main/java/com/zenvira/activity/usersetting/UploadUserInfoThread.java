/*
 * On a new thread, starts a LogoutTask with the activity's edited user info and the activity
 * itself, passing an empty string array.
 */
package com.zenvira.activity.usersetting;

import com.zenvira.task.LogoutTask;

class UploadUserInfoThread extends Thread {
	final UserSettingActivity activity;

	UploadUserInfoThread(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		new LogoutTask(activity.editingUserInfo, activity).execute(new String[0]);
	}

}
