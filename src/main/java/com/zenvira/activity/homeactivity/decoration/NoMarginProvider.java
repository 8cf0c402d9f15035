/*
 * Margin provider that never insets dividers on either side, whatever the position.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.RecyclerView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 分隔线不留左右边距
 */
public class NoMarginProvider implements HorizontalDividerItemDecoration.MarginProvider {
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }
}
