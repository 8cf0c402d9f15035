/*
 * Click handler for the root layout that closes the more-menu popup if it is showing and otherwise
 * does nothing.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UpdateMenuDismissListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateMenuDismissListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.moreMenu.isShowing()) {
            this.activity.moreMenu.dismiss();
        }
    }
}
