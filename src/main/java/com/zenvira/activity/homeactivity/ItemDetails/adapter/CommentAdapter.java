/*
 * List adapter that shows comments, one row each with time, username and text. Each row is
 * inflated once, and its text views are kept in a holder set as the view's tag, so recycled rows
 * only get new text.
 */
package com.zenvira.activity.homeactivity.ItemDetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.ItemDetails.item.CommentItem;

import common.StringCompare;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentItem> items;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, List<CommentItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids follow the row position, not the comment, so they change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentViewHolder viewHolder = null;
        if (view == null) {
            // The inflater is fetched again for each new row; recycled rows skip this branch.
            inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.comment_item, viewGroup, false);
            viewHolder = new CommentViewHolder(this);
            viewHolder.timeView = (TextView) view.findViewById(R.id.time);
            viewHolder.usernameView = (TextView) view.findViewById(R.id.username);
            viewHolder.contentView = (TextView) view.findViewById(R.id.comment);
            view.setTag(viewHolder);
        }else {
            viewHolder = (CommentViewHolder) view.getTag();
        }
        CommentItem item = (CommentItem) getItem(i);
        // ctime must be a numeric string read as a long; anything else throws
        // NumberFormatException here and the row fails to bind.
        viewHolder.timeView.setText(StringCompare.formatTime(Long.parseLong(item.getCtime())));
        viewHolder.usernameView.setText(item.getUsername());
        viewHolder.contentView.setText(item.getContent());
        return view;
    }
}
