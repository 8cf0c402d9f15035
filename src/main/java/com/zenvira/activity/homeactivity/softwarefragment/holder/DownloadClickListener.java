/*
 * Click handler for a grid item's download button. It passes the copied OneItem and the position
 * stored on the RecommendInfo to the owning holder's listener through onItemClick, reading
 * holder.callback at click time.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.model.RecommendInfo;

class DownloadClickListener implements View.OnClickListener {
    final GridItemHolder holder;
    final OneItem item;
    final RecommendInfo info;

    DownloadClickListener(GridItemHolder holder, OneItem item, RecommendInfo info) {
        this.holder = holder;
        this.item = item;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemClick(item, info.getPosition());
    }
}
