/*
 * Click handler with the same toggle as the dropdown listener. An open sortPopup is dismissed
 * along with backgroundLayout; a closed one drops down under titleLayout with backgroundLayout
 * shown, keeping both views in step.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class AllApksMenuToggleListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksMenuToggleListener(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.sortPopup.isShowing()) {
            this.activity.sortPopup.dismiss();
            this.activity.backgroundLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.sortPopup.showAsDropDown(this.activity.titleLayout);
        this.activity.backgroundLayout.setVisibility(View.VISIBLE);
    }
}
