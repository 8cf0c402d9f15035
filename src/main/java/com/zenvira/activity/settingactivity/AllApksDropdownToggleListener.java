/*
 * Click handler that toggles the activity's sortPopup. A tap while the popup shows dismisses it
 * and hides backgroundLayout; otherwise the popup opens below titleLayout and backgroundLayout
 * becomes visible, so the two always change together.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class AllApksDropdownToggleListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksDropdownToggleListener(AllApksActivity allApksActivity) {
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
