/*
 * Opens the member club with its exchange tab selected and flags the beans screen to refresh.
 */
package com.zenvira.activity.mine;

import android.content.Intent;
import android.view.View;

class MyBeansExchangeClickListener implements View.OnClickListener {
    final MyBeansActivity activity;

    MyBeansExchangeClickListener(MyBeansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VipClubActivity.class);
        // The member club reads this extra in its creation method and checks the exchange tab
        // instead of the task tab.
        intent.putExtra("show_exchange", true);
        activity.startActivity(intent);
        // The flag is set after the launch, so it is already set whenever this screen resumes.
        activity.needRefresh = true;
    }
}
