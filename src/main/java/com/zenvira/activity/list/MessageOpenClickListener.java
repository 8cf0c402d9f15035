/*
 * Forwards a tap on a message row to the adapter's listener with the bind-time position; with no
 * listener set, the tap does nothing.
 */
package com.zenvira.activity.list;

import android.view.View;

class MessageOpenClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    MessageOpenClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemOpen(position);
        }
    }

}
