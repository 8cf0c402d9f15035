/*
 * Toggles the description and update-info sections of DetailsFragment between three lines and full
 * height. Clicking either the text or its arrow flips the same flag, so both views stay in step.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.view.View;

import com.zenvira.R;

class ToggleExpandListener implements View.OnClickListener {
	final DetailsFragment fragment;

	ToggleExpandListener(DetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.arrorimage:
			case R.id.description:
				// The flag starts false, so the first click expands the section to
				// Integer.MAX_VALUE lines with the up arrow, and the second collapses it back to
				// three lines with the down arrow.
				if (fragment.descriptionExpanded) {
					fragment.descriptionArrow.setImageResource(R.drawable.down);
					fragment.descriptionText.setMaxLines(3);
					fragment.descriptionExpanded = false;
				} else {
					fragment.descriptionArrow.setImageResource(R.drawable.up);
					fragment.descriptionText.setMaxLines(Integer.MAX_VALUE);
					fragment.descriptionExpanded = true;
				}
				break;
			case R.id.arrorimagegenxin:
			case R.id.updateinfo:
				if (fragment.updateExpanded) {
					fragment.updateArrow.setImageResource(R.drawable.down);
					fragment.updateInfoText.setMaxLines(3);
					fragment.updateExpanded = false;
				} else {
					fragment.updateArrow.setImageResource(R.drawable.up);
					fragment.updateInfoText.setMaxLines(Integer.MAX_VALUE);
					fragment.updateExpanded = true;
				}
				break;
		}
	}
}
