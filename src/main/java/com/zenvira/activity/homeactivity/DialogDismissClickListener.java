/*
 * Closes the home activity's update popup, then reports the dismissal to the app controller taken
 * from the MkApplication singleton.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;

import com.zenvira.application.MkApplication;

class DialogDismissClickListener implements View.OnClickListener {
    DialogDismissClickListener(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    final BaseHomeActivity activity;

    @Override
    public void onClick(View v) {
        activity.updatePopup.dismiss();
        MkApplication.getInstance().getAppController().onUpdateDismissed();
    }
}
