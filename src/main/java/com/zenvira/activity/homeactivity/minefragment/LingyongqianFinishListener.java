/*
 * Click listener that finishes the LingyongqianActivity it holds on any click, with no custom exit
 * transition.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.view.View;

class LingyongqianFinishListener implements View.OnClickListener {

    final LingyongqianActivity activity;

    LingyongqianFinishListener(LingyongqianActivity lingyongqianActivity) {
        this.activity = lingyongqianActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
