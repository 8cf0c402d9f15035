/*
 * Chooses a divider drawable per position by comparing the view type of an item with the next one
 * in the supplied adapter. The adapter should be the one whose positions the decoration reports.
 * Each call does a fresh resource lookup on the parent RecyclerView, so the result depends only on
 * the adapter's current types.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 *   按相邻 item 的类型选择分隔线
 */
public class SameTypeDividerDrawableProvider implements FlexibleDividerDecoration.DrawableProvider {
    RecyclerView.Adapter adapter;

    public SameTypeDividerDrawableProvider(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        //最后一项或越界时使用同类分隔线
        if (position + 1 < (adapter.getItemCount()) && position >= 0) {
         //前后类型相同用 divider_item_same，不同用 divider_9
            if (adapter.getItemViewType(position) == adapter.getItemViewType(position +1)) {
                // Example: rows of types A, A, B. Position 0 gets the same-item divider, position
                // 1 gets divider_9, and position 2, the last, falls back to the same-item divider.
                return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null);
            } else {
                return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_9, null);
            }
        } else {
            return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null);
        }
    }
}
