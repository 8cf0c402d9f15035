/*
 * Plain text row. bindData shows the first item's title, and onClick passes a view's tag to the
 * OnItemClickListener as a OneItem.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class TextHolder extends BaseHolder {

    private TextView textView;

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_text, parent, false);
        return new TextHolder(view, listener);
    }

    public TextHolder(View view, OnItemClickListener listener) {
        super(view, listener);
        textView = (TextView) view.findViewById(R.id.text);

    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position,Bundle args) {
        // There is no null or empty check, so a null list or an empty list throws here.
        OneItem item = data.get(0);
        textView.setText(item.getTitle());
    }

    @Override
    public void onClick(View v) {
        // This holder sets no tag or click listener itself. The view's tag is passed on unchecked,
        // so a null tag arrives at the listener as a null item.
        Object item = v.getTag();
        listener.onItemClick((OneItem) item);
    }
}
