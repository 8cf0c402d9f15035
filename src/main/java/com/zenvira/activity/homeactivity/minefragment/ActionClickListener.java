/*
 * Click listener that makes its CommentActivity run submitComment on every click, whichever view
 * was clicked.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final CommentActivity activity;

    ActionClickListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
