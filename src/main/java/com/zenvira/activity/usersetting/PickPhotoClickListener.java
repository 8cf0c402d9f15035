/*
 * Calls the activity's pickPhoto method first and only then hides the photo option layout.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	PickPhotoClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.pickPhoto();
		activity.photoLayout.setVisibility(View.GONE);

	}
}
