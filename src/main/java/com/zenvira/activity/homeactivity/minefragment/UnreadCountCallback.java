package com.zenvira.activity.homeactivity.minefragment;

import android.database.Cursor;
import android.view.View;

import com.database.query.QueryResult;

import core.callback.ResultCallback;
import log.Logger;

class UnreadCountCallback implements ResultCallback<QueryResult> {
    final MineFragment fragment;

    UnreadCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(QueryResult res) {
        Logger.print("BaseMineFragment", "initDB  user subscribe callback");
        int temp = 0;
        Cursor cursor = res.getCursor();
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
