/*
 * Shows one OneItem as a button in the all-topic row and passes taps on it to the
 * OnItemClickListener given to the holder. create inflates the layout and builds the holder.
 * bindData puts the first item's title on the button and stores the item as the button's tag,
 * which onClick reads back and hands to the listener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class AllTopicHolder2 extends BaseHolder {

    Button button;

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_excellent_all_topic, parent, false);
        return new AllTopicHolder2(view, listener);
    }

    private AllTopicHolder2(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        button = (Button) itemView.findViewById(R.id.btn_all_topic);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        // Only the first element is used. A null or empty list returns early and leaves the button
        // with the text and tag from any earlier bind.
        if (data == null || data.size() == 0) return;

        OneItem item = data.get(0);
        button.setText(item.getTitle());

        button.setOnClickListener(this);
        button.setTag(item);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            // A tap before any successful bind finds no tag, so nothing is reported.
            if (tag == null) return;
            if (tag instanceof OneItem) {
                listener.onItemClick((OneItem) tag);
            }
        }
    }

}
