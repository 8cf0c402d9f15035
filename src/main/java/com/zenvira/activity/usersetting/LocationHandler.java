/*
 * Completes the place lookup that UserSettingClickListener starts with a delayed message: it hides
 * the locating overlay and reads the province and city that onLocationChanged last stored in the
 * preferences, ignoring the message contents.
 */
package com.zenvira.activity.usersetting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenvira.application.MkApplication;

class LocationHandler extends Handler {
    final UserSettingActivity activity;

    LocationHandler(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.locatingLayout.setVisibility(View.GONE);

        String provinceString = MkApplication.getInstance().getPreferences().getString("province");
        String city = MkApplication.getInstance().getPreferences().getString("city");

        // The success toast needs both values non-empty. Only then do the values go into
        // editingUserInfo and infoChanged is set.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(provinceString)) {
            MkApplication.getInstance().toast.showToast("定位地点:" + provinceString + " " + city);
        } else {
            MkApplication.getInstance().toast.showToast("定位失败，请稍后再试...");
            return;
        }

        // With province "P" and city "C" the row reads "P C"; the new values go to editingUserInfo
        // so onClear can upload them.
        activity.placeText.setText(provinceString + " " + city);
        activity.editingUserInfo.setCity(city);
        activity.editingUserInfo.setProvince(provinceString);

        activity.infoChanged = true;

    }
}
