/*
 * Shows a section title and a description that an arrow can expand and collapse. bindData hides
 * the title when it is empty, fills in the description and shows the arrow only when the
 * description is more than two lines long. onClick flips the expanded flag, which rotates the
 * arrow and switches the description between no line limit and two lines.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.util2.ViewUtils;

import java.util.ArrayList;

public class ExpandableTitleHolder extends BaseHolder {

    TextView titleView;
    TextView describeView;
    ImageView arrowView;
    /**
     * Per-holder toggle state. bindData neither resets it nor sets the description's line limit,
     * so a rebound holder keeps the expand state and line limit it had before.
     */
    private boolean expanded;


    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sub_theme_title, parent, false);
        return new ExpandableTitleHolder(view, listener);
    }

    private ExpandableTitleHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        describeView = (TextView) itemView.findViewById(R.id.tv_describe);
        arrowView = (ImageView) itemView.findViewById(R.id.arrorimage);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        // Only the first item is used, and a null or empty list changes nothing.
        if (data == null || data.size() == 0) return;
        OneItem item = data.get(0);

        String title = item.getTitle();

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        describeView.setText(item.getDescription());

        // The arrow appears only for descriptions longer than two lines, which matches the
        // two-line limit that collapsing restores.
        int lines = ViewUtils.countTextLines(describeView, item.getDescription(), 28);
        if (lines > 2) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }

        arrowView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Expanding lifts the line limit to Integer.MAX_VALUE so that the whole description shows,
        // and turns the arrow 180 degrees. Collapsing returns to two lines and rotation 0.
        if (expanded == false) {
            expanded = true;
            arrowView.animate().rotation(180);
            describeView.setMaxLines(Integer.MAX_VALUE);
        } else {
            expanded = false;
            describeView.setMaxLines(2);
            arrowView.animate().rotation(0);
        }
    }

}
