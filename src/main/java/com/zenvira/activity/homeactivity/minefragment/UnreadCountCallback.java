package com.zenvira.activity.homeactivity.minefragment;

import android.database.Cursor;
import android.view.View;

import com.squareup.sqlbrite.SqlBrite.Query;

import rx.functions.Action1;
import logging.Logger;

class UnreadCountCallback implements Action1<Query> {
    final MineFragment fragment;

    UnreadCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Query res) {
        Logger.print("BaseMineFragment", "initDB  user subscribe callback");
        int temp = 0;
        Cursor cursor = res.run();
        if (cursor.moveToFirst()) {
            temp = cursor.getInt(0);
        }
        if (temp > 0) {
            fragment.unreadDot.setVisibility(View.VISIBLE);
        } else {
            fragment.unreadDot.setVisibility(View.GONE);
        }
    }
}
