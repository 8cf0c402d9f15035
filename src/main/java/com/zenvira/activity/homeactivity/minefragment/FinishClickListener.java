/*
 * Click listener that closes the CommentActivity it holds on any click, whichever view was
 * clicked.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CommentActivity activity;

    FinishClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
