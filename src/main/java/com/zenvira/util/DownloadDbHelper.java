/*
 * Creates and migrates the SQLite database download.db at schema version 5. It holds per-thread
 * download ranges, per-package download records, install flags and messages. onCreate builds all
 * four tables in their newest form, and onUpgrade moves an older database forward one step at a
 * time.
 */
package com.zenvira.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    /**
     * info_install and message_tab use these strings in onCreate and also as upgrade steps in
     * onUpgrade, so both uses depend on them.
     */
    private String downloadInfoSql = "create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,url char,status integer)";
    private String downloadConfigSql = "create table download_info_config(_id integer PRIMARY KEY AUTOINCREMENT, packageName char, url char, iconUrl char, name char, status char, downTime  char, ctime integer,apksize integer,progress integer,completeSize char,errType integer)";
    private String installInfoSql = "create table info_install( packageName char PRIMARY KEY ,  name char, installed integer)";
    private String messageTableSql = "create table message_tab( id integer PRIMARY KEY ,  title char, content char,addtime char,type char,headimg char,ignore char,read integer)";

    public DownloadDbHelper(Context context) {
        // Raising this version without adding a matching case to onUpgrade would leave existing
        // databases unchanged.
        super(context, "download.db", null, 5);
    }

    /**
     * Rewrites text status values in download_info_config as integer codes: downloaded becomes 5,
     * downloading 2, and both paused and delete become 3. Rows holding any other value are left as
     * they are.
     */
    private void resetDownloadStatus(SQLiteDatabase db) {
        ContentValues values1 = new ContentValues();
        values1.put("status", Integer.valueOf(5));

        db.update("download_info_config", values1, "status=?", new String[]{"downloaded"});

        ContentValues values2 = new ContentValues();
        values2.put("status", Integer.valueOf(2));
        db.update("download_info_config", values2, "status=?", new String[]{"downloading"});

        ContentValues values3 = new ContentValues();
        values3.put("status", Integer.valueOf(3));
        db.update("download_info_config", values3, "status=?", new String[]{"paused"});

        ContentValues values4 = new ContentValues();
        values4.put("status", Integer.valueOf(3));
        db.update("download_info_config", values4, "status=?", new String[]{"delete"});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(this.downloadInfoSql);
        db.execSQL(this.downloadConfigSql);
        db.execSQL(this.installInfoSql);
        db.execSQL(this.messageTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No case before 4 has a break, so each falls into the next. A version 2 database runs the
        // 2, 3 and 4 steps: it creates info_install and message_tab, then adds errType. An
        // oldVersion outside 1 to 4 matches no case and changes nothing.
        switch (oldVersion) {
            case 1:
                resetDownloadStatus(db);
                db.execSQL("alter table download_info add status integer");
                db.execSQL("alter table download_info_config add progress integer");
                db.execSQL("alter table download_info_config add completeSize char");
            case 2:
                db.execSQL(this.installInfoSql);
            case 3:
                db.execSQL(this.messageTableSql);
            case 4:
                db.execSQL("alter table download_info_config add errType integer");
                break;
        }
    }

}
