/*
 * Click listener that opens WebActivity from its LingyongqianActivity and passes
 * ApiUrls2.withdrawListUrl under the "openUrl" extra.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.WebActivity;
import com.zenvira.util2.ApiUrls2;

class OpenWebClickListener implements View.OnClickListener {

    final LingyongqianActivity activity;

    OpenWebClickListener(LingyongqianActivity lingyongqianActivity) {
        this.activity = lingyongqianActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The URL is read from the static field at each click, not when the listener is built.
        intent.putExtra("openUrl", ApiUrls2.withdrawListUrl);
        activity.startActivity(intent);
    }
}
