/*
 * Switch listener that saves the checked state as the "showMyUpdateView" config flag: true when
 * checked and false otherwise.
 */
package com.zenvira.activity;

import android.widget.CompoundButton;

import com.zenvira.application.MkApplication;

class SettingUpdateListener implements CompoundButton.OnCheckedChangeListener {

    final SettingNewActivity activity;

    SettingUpdateListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            MkApplication.getInstance().getConfig().putBoolean("showMyUpdateView",true);
        } else {
            MkApplication.getInstance().getConfig().putBoolean("showMyUpdateView",false);
        }
        // A single commit after either branch writes the value out.
        MkApplication.getInstance().getConfig().commit();
    }
}
