/*
 * Checks the male radio and clears the female one, the mirror image of FemaleSelectClickListener.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

 class MaleSelectClickListener implements View.OnClickListener{

	final UserSettingActivity activity;
	MaleSelectClickListener(UserSettingActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.maleRadio.setChecked(true);
		activity.femaleRadio.setChecked(false);
	}
}
