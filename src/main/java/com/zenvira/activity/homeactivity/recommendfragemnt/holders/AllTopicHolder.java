/*
 * Shows a single button row: binding attaches the first item of the list to the button as its tag,
 * and a tap hands that item to the listener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class AllTopicHolder extends BaseHolder{
    Button allTopicButton;

    private AllTopicHolder(View itemView, OnItemClickListener listener) {
        super(itemView,listener);
        allTopicButton= (Button) itemView.findViewById(R.id.btn_all_topic);
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_all_topic, parent, false);
        return new AllTopicHolder(view,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        // A null or empty list returns before the button is touched, so any tag and click handler
        // from an earlier bind stay in place.
        if(data == null || data.size() == 0){
            return;
        }
        OneItem data2 = data.get(0);
        allTopicButton.setOnClickListener(this);
        allTopicButton.setTag(data2);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener was given or when the button's tag is not a OneItem.
        if (listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof OneItem){
                OneItem data = (OneItem) obj;
                listener.onItemClick(data);
            }
        }
    }
}
