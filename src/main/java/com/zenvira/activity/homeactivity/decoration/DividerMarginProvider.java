/*
 * Supplies left and right divider margins for a flexible horizontal divider decoration, based on
 * the view types of neighbouring items in the given adapter.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.RecyclerView;

import com.zenvira.application.MkApplication;
import com.zenvira.util2.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 *  相邻 item 类型相同时分隔线左右留出边距
 */
public class DividerMarginProvider implements HorizontalDividerItemDecoration.MarginProvider {
    RecyclerView.Adapter adapter;
    protected int margin;

    public DividerMarginProvider(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Converts 12 dp to pixels once, at construction, using the application context.
        margin = ViewUtils.dpToPx(MkApplication.getInstance(),12.0F);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Out-of-range positions and the last item have no next item to compare, so they get no
        // inset. For example, with 5 items, position 4 fails 4 + 1 < 5 and returns 0.
        if (position + 1 < (adapter.getItemCount()) && position >= 0) {
            if (adapter.getItemViewType(position) == adapter.getItemViewType(position +1)) {
                return margin;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        // Follows the same rule as the left margin, so the divider is inset equally on both sides
        // or not at all.
        if (position + 1 < (adapter.getItemCount()) && position >= 0) {
            if (adapter.getItemViewType(position) == adapter.getItemViewType(position +1)) {
                return margin;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

}
