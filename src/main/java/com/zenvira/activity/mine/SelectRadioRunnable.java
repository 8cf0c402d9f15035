/*
 * Re-checks the tab that was last selected in the member club after the roll tab is tapped.
 */
package com.zenvira.activity.mine;

class SelectRadioRunnable implements Runnable {
    final VipClubActivity activity;

    SelectRadioRunnable(VipClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If neither the task nor the exchange tab has been selected yet, this does nothing.
        if(activity.selectedRadio!=null) activity.selectedRadio.setChecked(true);
    }
}
