/*
 * Checks the female radio and clears the male one, so after the click only the female option of
 * the two is checked.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

  class FemaleSelectClickListener implements View.OnClickListener{

	 final UserSettingActivity activity;
	FemaleSelectClickListener(UserSettingActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onClick(View v) {
		activity.maleRadio.setChecked(false);
		activity.femaleRadio.setChecked(true);
	}
}
