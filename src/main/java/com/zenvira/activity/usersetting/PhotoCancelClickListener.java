/*
 * Hides the photo option layout when clicked, without taking or picking a photo.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class PhotoCancelClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	PhotoCancelClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.photoLayout.setVisibility(View.GONE);

	}
}
