/*
 * Opens the page describing how to get beans in the web screen when clicked.
 */
package com.zenvira.activity.mine;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.WebActivity;
import com.zenvira.util2.ApiUrls2;

class MyBeansRulesClickListener implements View.OnClickListener {
    final MyBeansActivity activity;

    MyBeansRulesClickListener(MyBeansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The web screen receives the page address under the "openUrl" key.
        intent.putExtra("openUrl", ApiUrls2.howToGetUrl);
        activity.startActivity(intent);
    }
}
