/*
 * Click listener that makes its LingyongqianActivity run loadVipInfo again on every click,
 * whichever view was clicked.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.view.View;

class LingyongqianActionListener implements View.OnClickListener {

    final LingyongqianActivity activity;

    LingyongqianActionListener(LingyongqianActivity lingyongqianActivity) {
        this.activity = lingyongqianActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVipInfo();
    }
}
