/*
 * Calls the activity's takePhoto method first and only then hides the photo option layout.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	TakePhotoClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.takePhoto();
		activity.photoLayout.setVisibility(View.GONE);

	}
}
