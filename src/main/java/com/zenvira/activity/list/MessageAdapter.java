/*
 * Binds MessageItem data into swipeable RecyclerView rows through the swipe library's
 * RecyclerSwipeAdapter. onCreateViewHolder inflates a row and MessageViewHolder finds its views;
 * onBindViewHolder fills text, image and read-state colors and attaches delete and open listeners
 * that call the MessageActionListener set through setMessageActionListener. mItemManger, from the
 * base class, tracks swipe state per position, finding each row's swipe layout through
 * getSwipeLayoutResourceId.
 */
package com.zenvira.activity.list;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.zenvira.R;
import com.zenvira.model.MessageItem;

import java.util.ArrayList;

import imageloader.ImageLoader2;

public class MessageAdapter  extends RecyclerSwipeAdapter<MessageViewHolder> {
    private ArrayList<MessageItem> messages;

    MessageActionListener listener;

    public MessageAdapter(ArrayList<MessageItem> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_msg_list_item, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        final MessageItem item = messages.get(position);
        // LayDown mode keeps the hidden buttons underneath while the surface slides.
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        viewHolder.title.setText(item.getTitle());
        viewHolder.content.setText(item.getContent());
        viewHolder.time.setText(item.getAddtime());

        String headimg = item.getHeadimg();
        // A remote head image is requested only for a non-empty URL.
        if (!TextUtils.isEmpty(headimg)) {
            ImageLoader2.getInstance().displayImage(headimg, viewHolder.icon, R.drawable.loading_fail_img);
        }

        // Listeners capture the bind-time position, so they report that index until the row is
        // bound again.
        viewHolder.deleteButton.setOnClickListener(new MessageDeleteClickListener(this, position));
        viewHolder.infoLayout.setOnClickListener(new MessageOpenClickListener(this, position));

        //如果阅读消息了，颜色就不一样了
        if (item.getRead() == 1) {
            viewHolder.title.setTextColor(Color.parseColor("#989898"));
            viewHolder.content.setTextColor(Color.parseColor("#989898"));
            viewHolder.time.setTextColor(Color.parseColor("#989898"));
            Drawable drawable = ActivityCompat.getDrawable(viewHolder.icon.getContext(),
                    R.drawable.message_icon_head_gray);
            viewHolder.icon.setImageDrawable(drawable);
        } else {
            viewHolder.title.setTextColor(Color.parseColor("#4f4f4f"));
            viewHolder.content.setTextColor(Color.parseColor("#ff666666"));
            viewHolder.time.setTextColor(Color.parseColor("#4f4f4f"));
            Drawable drawable = ActivityCompat.getDrawable(viewHolder.icon.getContext(),
                    R.drawable.message_icon_head);
            viewHolder.icon.setImageDrawable(drawable);
        }

        // Runs on every bind so the item manager can apply this position's swipe state to the
        // reused row.
        mItemManger.bindView(viewHolder.itemView, position);

    }

    public void setMessageActionListener(MessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // This id must match the SwipeLayout id that MessageViewHolder looks up.
        return R.id.swip;
    }
}
