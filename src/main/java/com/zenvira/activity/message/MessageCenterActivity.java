/*
 * Shows the message list backed by the local message_tab table and keeps it in step with the
 * server. On creation it subscribes a live SqlBrite query for rows whose ignore column is null,
 * newest id first; SubscribeCallback turns each result into MessageItems and calls showMessages.
 * It then asks the server for messages after the highest stored id, and AllMessageCallback writes
 * the reply through the same BriteDatabase, which re-runs the live query. Opening an update
 * message starts an update check, opening any other message marks it read and shows
 * MsgNotificationActivity, and deleting a message sets its ignore column so the query drops it.
 */
package com.zenvira.activity.message;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.decoration.DividerMarginProvider;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.list.MessageAdapter;
import com.zenvira.model.MessageItem;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.AllMessageResp;
import com.zenvira.util.AppPrefs;
import com.zenvira.util.DownloadDbHelper;
import com.zenvira.util.UpdateManager;
import com.zenvira.view.UpDateDialog;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import logging.Logger;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class MessageCenterActivity extends BaseActivity implements UpdateListener {

    private static final String TAG = "MessageCenter";

    /**
     * Package-private so the listener and callback classes in this package can reach them; items
     * is the same list instance the adapter shows, so it is only changed in place.
     */
    BriteDatabase database;
    RecyclerView recyclerView;
    MessageAdapter adapter;
    ArrayList<MessageItem> items;

    /**
     * Allows one update check at a time: handleMessage clears it when it starts a check, and
     * isUpdatingListener sets it back.
     */
    private boolean updateAllowed = true;
    private UpdateManager updateChecker;
    private UpDateDialog updateDialog;

    @Override
    public void isUpdateListener(boolean status) {

    }

    /**
     * On true shows a new UpDateDialog; either way it re-opens the gate, so the next tap on an
     * update message can start another check.
     */
    @Override
    public void isUpdatingListener(boolean status) {
        if (status) {
            updateDialog = new UpDateDialog(this);
            updateDialog.getMyDialog().show();
        }
        updateAllowed = true;
    }

    /**
     * Sets ignore and read = 1 on every row of type updatemessage, which hides those rows from the
     * live query, since that query keeps only rows whose ignore is null.
     */
    public static void markUpdateMessageIgnored(BriteDatabase database) {
        ContentValues cv = new ContentValues();
        cv.put("ignore", "ignore");
        cv.put("read", 1);
        database.update("message_tab", cv, new StringBuilder()
                .append(" type").append(" = ?").toString(),
                new String[]{"updatemessage"});
    }

    /**
     * check the local history data and fetch the newer messages
     */
    public static void loadInitialMessages(BriteDatabase database, Context context) {
        // Starts at 0 so an empty table sends "0"; e.g. with stored ids 3, 7 and 12 the descending
        // order puts 12 first and the request asks from "12".
        int lastId = 0;
        Cursor cursor = database.query("SELECT * FROM message_tab order by id desc",
                new String[]{});
        if (cursor.getCount() > 0) {
            // query last Id as a flag
            cursor.moveToFirst();
            // Column 0 is read as the id, the same position SubscribeCallback reads it from.
            lastId = cursor.getInt(0);
        }
        fetchMessages(database, String.valueOf(lastId), context);
        Logger.log(TAG, "initData  haveInited last id " + lastId);
    }

    public static void fetchMessages(BriteDatabase database, String lastId,
                                     Context context) {
        // A null or empty lastId is sent as "0"; AllMessageCallback handles the reply and stores
        // it into this database.
        RequestCenter.loadAllMessages(TextUtils.isEmpty(lastId) ? "0" : lastId,
                new AllMessageCallback(AllMessageResp.class, context, database));
    }

    public static void storeMessages(BriteDatabase database, ArrayList<MessageItem> messageItems) {
        Logger.log(TAG, "initDB insert msg size= " + messageItems.size());
        // storage the server return message into db
        BriteDatabase.Transaction transaction = database.newTransaction();
        try {
            for (MessageItem item : messageItems) {
                insertMessage(item, database);
            }
            transaction.markSuccessful();
        } finally {
            transaction.end();
        }
    }

    /**
     * Called by MessageItemClickListener with the tapped item. An update message is marked read
     * and starts an UpdateManager check only while updateAllowed is true; a second tap before
     * isUpdatingListener runs does nothing.
     */
    void handleMessage(MessageItem item) {
        if (item.getType().equals("updatemessage")) {
            if (updateAllowed) {
                markMessageRead(item, database);
                updateAllowed = false;
                updateChecker = new UpdateManager(this, this);
                updateChecker.updateByType(getClass().getName());
            }
        } else {
            //标为已读
            markMessageRead(item, database);

            //转向详情
            Intent intent = new Intent(this, MsgNotificationActivity.class);
            // MsgNotificationActivity reads the item back through getSerializableExtra under
            // "msg_item", so the key and the Serializable type have to match on both sides.
            intent.putExtra("msg_item", item);
            startActivity(intent);
        }
    }

    /**
     * Called for each message in storeMessages; the row keeps the ignore and read values sent by
     * the server, so a message that arrives with a non-null ignore never appears in the list.
     */
    public static void insertMessage(MessageItem item, BriteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", item.getId());
        contentValues.put("title", item.getTitle());
        contentValues.put("content", item.getContent());
        contentValues.put("addtime", item.getAddtime());
        contentValues.put("type", item.getType());
        contentValues.put("headimg",
                item.getHeadimg());
        contentValues.put("ignore", item.getIgnore());
        contentValues.put("read", item.getRead());
        database.insert("message_tab", contentValues, 5);
    }

    //展示消息
    void showMessages(ArrayList<MessageItem> messageItems) {
        // Clears and refills the adapter's own list instead of assigning a new one, then redraws;
        // an empty result switches to the empty view with its notice, otherwise restoreView brings
        // the list back.
        items.clear();
        items.addAll(messageItems);
        adapter.notifyDataSetChanged();

        if (items.size() == 0)
            showEmpty("没有最新消息了");
        else
            restoreView();
    }

    //标记为已读
    private void markMessageRead(MessageItem item, BriteDatabase database) {
        // Only read changes to 1; id is written back with the same value it is matched on, so the
        // key stays as it was.
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("read", 1);
        database.update("message_tab", values, new StringBuilder().append("id")
                        .append(" = ?").toString(),
                new String[]{String.valueOf(item.getId())});
    }

    //ignore
    final void ignoreMessage(MessageItem item, BriteDatabase database) {
        // ignore the message
        ContentValues values = new ContentValues();
        // Rewrites the row from the item with ignore set and read = 1, but the where clause also
        // needs ignore to be null, so a row that is already ignored is left alone; the changed row
        // then drops out of the live query.
        values.put("id", item.getId());
        values.put("title", item.getTitle());
        values.put("content", item.getContent());
        values.put("addtime", item.getAddtime());
        values.put("type", item.getType());
        values.put("headimg", item.getHeadimg());
        values.put("ignore", "ignore");
        values.put("read", 1);
        database.update("message_tab", values, new StringBuilder()
                        .append("id").append(" = ?").append(" and ")
                        .append("ignore isnull").toString(),
                new String[]{String.valueOf(item.getId())});
    }

    private void initDatabase() {
        //初始化数据
        SqlBrite manager = SqlBrite.create();
        // Schedulers.immediate runs query emissions on the thread that triggers them instead of a
        // background scheduler.
        database = manager.wrapDatabaseHelper(new DownloadDbHelper(this), Schedulers.immediate());
        database.setLoggingEnabled(true);
        // The query watches message_tab, so every write through this BriteDatabase re-runs it and
        // SubscribeCallback replaces the shown list; subscribing also delivers the current rows at
        // once.
        database.createQuery("message_tab", "SELECT * FROM message_tab where ignore isnull order by id desc", new String[]{})
                .subscribe(new SubscribeCallback(this));
    }

    /**
     * items and the adapter are created before the divider providers, because both providers are
     * built from the adapter.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        items = new ArrayList<>();
        adapter = new MessageAdapter(items);
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .drawableProvider(createDividerDrawable())
                .marginProvider(createDividerMargin())
                .build();
        recyclerView.addItemDecoration(decoration);
        adapter.setMessageActionListener(new MessageItemClickListener(this));
    }

    /**
     * Protected factories, so a subclass can change how dividers are drawn and indented; each one
     * is handed the adapter.
     */
    protected FlexibleDividerDecoration.DrawableProvider createDividerDrawable() {
        return new SameTypeDividerDrawableProvider(adapter);
    }

    protected HorizontalDividerItemDecoration.MarginProvider createDividerMargin() {
        return new DividerMarginProvider(adapter);
    }

    /**
     * Back always opens BaseHomeActivity and finishes this screen, instead of only popping it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BaseHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle args) {
        super.onCreate(args);
        setContentView(R.layout.activity_message_center);
        initToolbar(true);
        initRecyclerView();
        // bindVaryView needs recyclerView from initRecyclerView, and loadInitialMessages needs the
        // database from initDatabase; the unread flag is cleared once the screen has opened.
        bindVaryView(recyclerView, new MessageCenterClickListener(this));
        initDatabase();
        loadInitialMessages(database, this);
        AppPrefs.setHaveUnreadMsg(this, false);
    }
}
