/*
 * On a new thread, starts a LogoutTask with the edited user info and the activity, both reached
 * through the ExitClickListener that created it.
 */
package com.zenvira.activity.usersetting;

import com.zenvira.task.LogoutTask;

 class UploadOnExitThread extends Thread {
	final ExitClickListener listener;
	UploadOnExitThread(ExitClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		super.run();
		new LogoutTask(listener.activity.editingUserInfo, listener.activity)
				.execute(new String[0]);
	}

}
