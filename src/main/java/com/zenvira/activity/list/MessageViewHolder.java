/*
 * Looks up the views of one message row once, at construction, so MessageAdapter can bind data
 * into them on each reuse without repeating findViewById. The swipe layout field is
 * package-private so the adapter can set its show mode, and its id matches what
 * getSwipeLayoutResourceId returns.
 */
package com.zenvira.activity.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.zenvira.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView time;
    public TextView content;
    public Button deleteButton;
    public LinearLayout infoLayout;
    /**
     * Package-private so MessageAdapter can configure it during bind.
     */
    SwipeLayout swipeLayout;

    public MessageViewHolder(View convertView) {
        super(convertView);
        icon = (ImageView) convertView.findViewById(R.id.iv_info);
        title = (TextView) convertView.findViewById(R.id.tv_title);
        time = (TextView) convertView.findViewById(R.id.tv_time);
        content = (TextView) convertView.findViewById(R.id.tv_info);
        deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
        infoLayout = (LinearLayout) convertView.findViewById(R.id.ll_information);
        swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swip);
    }
}
