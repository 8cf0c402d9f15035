/*
 * Click handler that closes its AllApksActivity by calling finish, so a tap on the bound view
 * leaves that screen.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

class AllApksBackClickListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksBackClickListener(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
