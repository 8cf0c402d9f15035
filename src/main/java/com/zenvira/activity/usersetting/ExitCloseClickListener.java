/*
 * Hides the exit layout when clicked, the same single action ExitCancelClickListener takes.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class ExitCloseClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	ExitCloseClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitLayout.setVisibility(View.GONE);
	}
}
