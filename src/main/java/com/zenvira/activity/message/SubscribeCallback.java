/*
 * Turns each result of the live message_tab query into MessageItem objects and hands the whole
 * list to MessageCenterActivity.showMessages.
 */
package com.zenvira.activity.message;

import android.database.Cursor;

import rx.functions.Action1;
import com.squareup.sqlbrite.SqlBrite.Query;
import com.zenvira.model.MessageItem;
import logging.Logger;

import java.util.ArrayList;

class SubscribeCallback implements Action1<Query> {
    final MessageCenterActivity activity;

    SubscribeCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Query queryResult) {
        Logger.log("MessageCenter", "initDB  user subscribe callback");
        // Columns are read by position from SELECT *: 0 id, 1 title, 2 content, 3 addtime, 4 type,
        // 5 headimg, 6 ignore, 7 read, the same order in which insertMessage names them; a table
        // with another column order would fill the wrong fields.
        Cursor mCursor = queryResult.run();
        ArrayList<MessageItem> messageItems = new ArrayList<>();

        try {
            while (mCursor.moveToNext()) {
                MessageItem item = new MessageItem();
                item.setId(mCursor.getInt(0));
                item.setTitle(mCursor.getString(1));
                item.setContent(mCursor.getString(2));
                item.setAddtime(mCursor.getString(3));
                item.setType(mCursor.getString(4));
                item.setHeadimg(mCursor.getString(5));
                item.setIgnore(mCursor.getString(6));
                item.setRead(mCursor.getInt(7));
                messageItems.add(item);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a column throws.
            mCursor.close();
        }
        // showMessages replaces the whole list, so the logged size equals the number of rows read.
        activity.showMessages(messageItems);
        Logger.log("MessageCenter", "initDB  user subscribe callback messageItems size = " + activity.items.size());
    }
}
