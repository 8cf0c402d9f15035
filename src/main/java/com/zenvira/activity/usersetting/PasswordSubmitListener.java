/*
 * Validates the password change form after readInputs refreshes the activity's fields and, only
 * when every check passes, starts ChangePasswordTask with the phone, the three passwords and the
 * activity.
 */
package com.zenvira.activity.usersetting;

import android.text.TextUtils;
import android.view.View;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.task.ChangePasswordTask;

class PasswordSubmitListener implements View.OnClickListener {
    final ChangePassWordActivity activity;

    PasswordSubmitListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.readInputs();

        // Checks run in order and only the first failure is toasted; a new password "abc12" gets
        // the too-short message even if the confirmation differs.
        if (TextUtils.isEmpty(activity.oldPassword)) {
            MkApplication.getInstance().toast.showToast(activity.getString(R.string.codeisempty));
        } else if (TextUtils.isEmpty(activity.newPassword)) {
            MkApplication.getInstance().toast.showToast(activity.getString(R.string.comcodeisempty));
        } else if (activity.newPassword.length() < 6) {
            MkApplication.getInstance().toast.showToast(activity.getString(R.string.codeisless));
        } else if (!activity.newPassword.equals(activity.confirmPassword)) {
            MkApplication.getInstance().toast.showToast(activity.getString(R.string.codeisdifferent));
        } else {
            new ChangePasswordTask(activity.phone, activity.oldPassword, activity.newPassword,
                    activity.confirmPassword, activity).execute();
        }

    }
}
