/*
 * Click handler for a grid item's icon: it hands the bound RecommendInfo to the owning holder's
 * listener through onItemAction, reading holder.callback at click time.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.model.RecommendInfo;

class ImageClickListener implements View.OnClickListener {
    final GridItemHolder holder;
    final RecommendInfo info;

    ImageClickListener(GridItemHolder holder, RecommendInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemAction(info);
    }
}
