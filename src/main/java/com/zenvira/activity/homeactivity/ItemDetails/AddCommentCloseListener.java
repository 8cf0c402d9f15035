/*
 * Finishes the comment screen when the bound view is clicked, closing it without setting any
 * result for the caller.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.view.View;

class AddCommentCloseListener implements View.OnClickListener {
    final AddCommentActivity activity;

    AddCommentCloseListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
