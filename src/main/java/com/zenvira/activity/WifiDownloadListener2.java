/*
 * Saves the Wi-Fi download switch. Each toggle stores the checked state under "wifi" and a
 * matching mode string under "underwifidownload", "iswifi" when on and "isborth" when off, then
 * commits both together.
 */
package com.zenvira.activity;

import android.widget.CompoundButton;

import com.zenvira.application.MkApplication;

class WifiDownloadListener2 implements CompoundButton.OnCheckedChangeListener {
    final SettingNewActivity activity;

    WifiDownloadListener2(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            MkApplication.getInstance().getPreferences().putBoolean("wifi", isChecked);
            MkApplication.getInstance().getPreferences().putString("underwifidownload", "iswifi");
        } else {
            MkApplication.getInstance().getPreferences().putBoolean("wifi", isChecked);
            MkApplication.getInstance().getPreferences().putString("underwifidownload", "isborth");
        }
        // One commit covers both writes, so the two keys are saved as a pair.
        MkApplication.getInstance().getPreferences().commit();
    }
}
