/*
 * Click handler given to bindVaryView; a click asks the server again for messages after the
 * highest stored id.
 */
package com.zenvira.activity.message;

import android.view.View;

class MessageCenterClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MessageCenterActivity.loadInitialMessages(activity.database, activity);
    }
}
