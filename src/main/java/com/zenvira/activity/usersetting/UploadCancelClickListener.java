/*
 * Hides the upload layout when clicked; the click changes only that layout's visibility.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

 class UploadCancelClickListener implements View.OnClickListener{
final UserSettingActivity activity;
	UploadCancelClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.uploadLayout.setVisibility(View.GONE);
	}
	
}
