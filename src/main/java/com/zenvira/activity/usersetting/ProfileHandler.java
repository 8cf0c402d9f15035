/*
 * Handles messages for UserSettingActivity: a message whose what is 0 reloads the current user's
 * head image from AppCache into the activity's image view, and every message then hides the upload
 * layout.
 */
package com.zenvira.activity.usersetting;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.util2.AppCache;

 class ProfileHandler extends Handler {
final UserSettingActivity activity;
	ProfileHandler(UserSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			UserInfo userInfo = AppCache.getCurrentUser();
			MkApplication
					.getInstance()
					.getImageLoader()
					.displayImage(userInfo.getHeadimg(), activity.userImage,
							R.drawable.head_img);
		}
		// This runs whatever the what value is, so the upload layout is hidden for any message,
		// not only for what 0.
		activity.uploadLayout.setVisibility(View.GONE);
	}
}
