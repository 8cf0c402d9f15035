/*
 * Handles the parsed reply of the message request that MessageCenterActivity.fetchMessages starts,
 * and writes its messages into the database given at construction.
 */
package com.zenvira.activity.message;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;
import com.zenvira.model.MessageItem;
import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.AllMessageResp;

import java.util.ArrayList;

final class AllMessageCallback extends ToastRequest<AllMessageResp> {

    final BriteDatabase database;

    AllMessageCallback(Class<AllMessageResp> classType, Context context, BriteDatabase database) {
        super(classType, context);
        this.database = database;
    }

    @Override
    public void onParsed(AllMessageResp allMessageResp) {
        super.onParsed(allMessageResp);
        // insert or update message to db
        ArrayList<MessageItem> messageItems = allMessageResp.getData();
        // If the reply holds any update message, the stored update rows are marked ignored before
        // storeMessages runs, so the update rows written next keep the reply's own ignore and read
        // values; several update messages only repeat the same update.
        for (MessageItem item : messageItems) {
            if (item.getType().equals("updatemessage"))
                MessageCenterActivity.markUpdateMessageIgnored(database);
        }
        MessageCenterActivity.storeMessages(database, allMessageResp.getData());
    }
}
