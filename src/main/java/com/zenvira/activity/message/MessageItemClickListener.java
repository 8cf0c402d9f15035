/*
 * Forwards list actions by position into the activity's items list, which the adapter shares:
 * delete marks that item ignored, and open hands it to handleMessage.
 */
package com.zenvira.activity.message;

import com.zenvira.activity.list.MessageActionListener;

class MessageItemClickListener implements MessageActionListener {
    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(int position) {
        activity.ignoreMessage(activity.items.get(position), activity.database);
    }

    @Override
    public void onItemOpen(int position) {
        activity.handleMessage(activity.items.get(position));
    }
}
