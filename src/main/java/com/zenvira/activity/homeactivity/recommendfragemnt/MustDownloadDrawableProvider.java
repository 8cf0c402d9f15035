/*
 * Supplies divider drawables for the download-all list. drawableProvider passes every position
 * straight to SameItemDividerDrawableProvider, so this list gets the parent's divider rule
 * unchanged.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.decoration.SameItemDividerDrawableProvider;

/**
 * 一键下载
 */
class MustDownloadDrawableProvider extends SameItemDividerDrawableProvider {
    final MustDownloadFragment fragment;

    MustDownloadDrawableProvider(MustDownloadFragment mustdownloadfragment)
    {
        super();
        fragment = mustdownloadfragment;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView recyclerview)
    {
        return super.drawableProvider(position, recyclerview);
    }
}
