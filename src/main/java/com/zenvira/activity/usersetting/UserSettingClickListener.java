/*
 * Routes taps from the user image, the five setting rows and the exit button by view id: two rows
 * open ChangePhoneActivity or ChangePassWordActivity, the rest show one of UserSettingActivity's
 * overlays.
 */
package com.zenvira.activity.usersetting;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenvira.R;

class UserSettingClickListener implements View.OnClickListener {
    final UserSettingActivity activity;

    UserSettingClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.userimage:
                activity.photoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.changephonenum:
                Intent changePhoneIntent = new Intent(activity, ChangePhoneActivity.class);
                activity.startActivity(changePhoneIntent);
                break;
            case R.id.changepassword:
                Intent changePasswordIntent = new Intent(activity, ChangePassWordActivity.class);
                activity.startActivity(changePasswordIntent);
                break;
            case R.id.changegender:
                activity.genderSelectLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.changeage:
                // With no stored age the wheel starts at item 20; otherwise the age string is
                // parsed and used as the index, so "35" selects 35.
                if (TextUtils.isEmpty(activity.userInfo.getAge())) {
                    activity.ageWheel.setCurrentItem(20);
                } else {
                    activity.ageWheel.setCurrentItem(Integer.parseInt(activity.userInfo.getAge()));
                }
                activity.ageWheelLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.changeplace:
                // The locating overlay stays up for 2000 ms before LocationHandler reads whatever
                // place the location callbacks last stored; what 1 is not inspected there.
                activity.locatingLayout.setVisibility(View.VISIBLE);
                Message message = Message.obtain();
                message.what = 1;
                activity.locationHandler.sendMessageDelayed(message, 2000);
                break;
            case R.id.exit:
                activity.exitLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
