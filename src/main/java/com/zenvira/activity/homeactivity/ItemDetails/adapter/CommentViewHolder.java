/*
 * Holds the three text views of one comment row so the adapter can refill them without looking
 * them up again.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter adapter;
    TextView usernameView;
    TextView timeView;
    TextView contentView;

    CommentViewHolder(final CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
