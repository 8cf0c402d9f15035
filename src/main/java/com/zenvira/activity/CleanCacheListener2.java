/*
 * Saves the auto-clean switch from the settings screen. Each toggle writes the checked state under
 * the "clean" preference key and commits it, and logs a statistics event only when the switch is
 * turned on.
 */
package com.zenvira.activity;

import android.widget.CompoundButton;

import com.zenvira.application.MkApplication;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.StatEvents;

class CleanCacheListener2 implements CompoundButton.OnCheckedChangeListener {
    final SettingNewActivity activity;

    CleanCacheListener2(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            EventLogger.logEvent(StatEvents.settingClickEvent, StatEvents.autoCleanEvent);
            MkApplication.getInstance().getPreferences().putBoolean("clean", true);
        } else {
            MkApplication.getInstance().getPreferences().putBoolean("clean", false);
        }
        // The commit runs after either branch, so the new value is saved whichever way the switch
        // moved.
        MkApplication.getInstance().getPreferences().commit();
    }
}
