package com.zenvira.activity.list;

import android.view.View;

/**
 * On a delete tap, notifies the adapter that the row at this position is removed. After that, it
 * notifies the listener if one is set.
 */
class MessageDeleteClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final int position;

    MessageDeleteClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemRemoved(position);
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(position);
        }
    }
}
