/*
 * Saves the settings switch under the "showIntalledView" preference key on every toggle, writing
 * true or false to match the switch and then committing so the value is kept at once.
 */
package com.zenvira.activity;

import android.widget.CompoundButton;

import com.zenvira.application.MkApplication;

class ShowInstalledListener implements CompoundButton.OnCheckedChangeListener {
    final SettingNewActivity activity;

    ShowInstalledListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            MkApplication.getInstance().getPreferences().putBoolean("showIntalledView", true);
        } else {
            MkApplication.getInstance().getPreferences().putBoolean("showIntalledView", false);
        }
        MkApplication.getInstance().getPreferences().commit();
    }
}
