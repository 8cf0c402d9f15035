/*
 * Drawable provider that gives every position the same-item divider drawable, looked up again from
 * the parent RecyclerView's resources on each call.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * 始终使用 divider_item_same 分隔线
 *
 */
public class SameItemDividerDrawableProvider implements FlexibleDividerDecoration.DrawableProvider {

    @Override
    public Drawable drawableProvider(int position,RecyclerView parent) {
        return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null);
    }
}
