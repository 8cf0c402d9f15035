/*
 * Holder that, given an inflated row view, looks up its title TextView by id and searches the view
 * tree for the first RecyclerView, keeping both for callers. Either reference is null when the row
 * lacks that view.
 */
package com.zenvira.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.R;

/**
 * The parts of a horizontal app row (layout horizontallayout): its title (R.id.notice) and its
 * list, the RecyclerView inside the row.
 */
public class HorizontalLayoutView {

    private final TextView titleView;
    private final RecyclerView recyclerView;

    public HorizontalLayoutView(View view) {
        titleView = (TextView) view.findViewById(R.id.notice);
        recyclerView = findRecyclerView(view);
    }

    /**
     * Depth-first, children in index order: the view itself is returned if it is a RecyclerView,
     * so one nested at any depth is found, and the first match wins.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
