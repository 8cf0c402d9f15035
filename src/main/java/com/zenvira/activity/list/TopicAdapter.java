/*
 * Lists Topicmodel entries as labeled chips with an optional delete icon. getTopic guards indexes
 * past the end, and getView uses it so that an out-of-range position binds nothing. The editable
 * flag, set from outside, decides whether delete icons appear, and tapping one reports the
 * position to the ProgressListener through TopicDeleteClickListener. selectedType, compared with
 * selectedTypeValue, decides whether the first chip gets the gray background.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ProgressListener;
import com.zenvira.model.Topicmodel;
import com.zenvira.util.ChannelManager;

import java.util.ArrayList;

public class TopicAdapter extends BaseAdapter {
    ArrayList<Topicmodel> topics;
    Context context;
    ProgressListener listener;
    LayoutInflater inflater;
    private boolean editable = false;
    String selectedType;
    /**
     * The value that selectedType is compared with in getView.
     */
    String selectedTypeValue = "selectedtype";
    String selectTypeValue = "selecttype";

    public TopicAdapter(ArrayList<Topicmodel> topics, ProgressListener listener,
                        String selectedType, Context context) {
        this.topics = topics;
        this.context = context;

        this.listener = listener;
        this.selectedType = selectedType;
        inflater = LayoutInflater.from(context);
    }

    public Topicmodel getTopic(int i) {
        // Indexes at or past the end give null; negative indexes still reach topics.get.
        if (i >= topics.size()) {
            return null;
        }
        return topics.get(i);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int getCount() {

        // A null list counts as empty.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public Object getItem(int position) {

        return getTopic(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        if (convertView == null) {
            holder = new TopicViewHolder(this);
            convertView = inflater.inflate(R.layout.topic_item, null);
            holder.name = (TextView) convertView
                    .findViewById(R.id.textview);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.deleteimage);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        if (getTopic(i) != null) {
            Topicmodel topicmodel = getTopic(i);
            // Only the first row can be gray, and only when selectedType equals selectedTypeValue;
            // selectedType must not be null. For example, with selectedType "selectedtype", i 0
            // gets topic_gray and i 1 gets topic_white.
            if (i == 0 && selectedType.equals(selectedTypeValue)) {
                holder.name.setBackgroundResource(R.drawable.topic_gray);
            } else {
                holder.name.setBackgroundResource(R.drawable.topic_white);
            }
            holder.name.setText(topicmodel.getTopname());
            Log.d("dev", "TopicAdapter i = " + i + " topicId = " + topicmodel.getTopid());
            // The delete icon shows only while editable, and only for topics whose id matches
            // neither ChannelManager.topicIds[0] nor topicIds[6]; those two topics never show it.
            if (!editable || topicmodel.getTopid().equals(ChannelManager.topicIds[6]) || topicmodel.getTopid().equals(ChannelManager.topicIds[0])) {
                if (selectedType.equals(selectedTypeValue)) {
                    holder.deleteButton.setVisibility(View.GONE);
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }

            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            // The listener is attached even when the icon is hidden, and carries this bind's
            // position.
            holder.deleteButton
                    .setOnClickListener(new TopicDeleteClickListener(this, i));
        }
        return convertView;
    }

}
