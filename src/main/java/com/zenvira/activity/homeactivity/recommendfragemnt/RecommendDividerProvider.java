/*
 * Divider provider for the main list. It keeps a reference to its BaseLoadFragment and returns the
 * same drawable as PlainDividerDrawableProvider for every position.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.decoration.PlainDividerDrawableProvider;

/** 列表主列表分割线设置 */
class RecommendDividerProvider extends PlainDividerDrawableProvider {
    final BaseLoadFragment fragment;

    RecommendDividerProvider(BaseLoadFragment baseLoadFragment) {
        this.fragment = baseLoadFragment;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        return super.drawableProvider(position, parent);
    }
}
