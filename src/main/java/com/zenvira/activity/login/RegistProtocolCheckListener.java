/*
 * Checkbox listener that ties the register button to the agreement box: checked gives the active
 * background and enables the button, unchecked gives the gray background and disables it.
 */
package com.zenvira.activity.login;

import android.widget.CompoundButton;

import com.zenvira.R;

class RegistProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegistActivity activity;

    RegistProtocolCheckListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.registButton.setBackgroundResource(R.drawable.button_blue_green_login);
            activity.registButton.setEnabled(true);
        } else {
            activity.registButton.setBackgroundResource(R.drawable.button_blue_gray);
            activity.registButton.setEnabled(false);
        }
    }
}
