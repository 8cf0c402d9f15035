/*
 * Click handler for the title's right layout that toggles the more-menu: it dismisses the menu if
 * it is showing, otherwise it drops the menu below topTitle.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class UpdateMenuToggleListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateMenuToggleListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.moreMenu.isShowing()) {
            this.activity.moreMenu.dismiss();
        } else {
            this.activity.moreMenu.showAsDropDown(this.activity.topTitle);
        }
    }
}
