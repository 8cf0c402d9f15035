/*
 * Handles taps on the ranking row's "more" text. It reads the OneItem stored as the view's tag and
 * passes it to the holder's OnItemClickListener, and does nothing when the listener or the tag is
 * missing.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.view.View;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

class MoreClickListener implements View.OnClickListener {
    final RankTextHolder holder;

    MoreClickListener(RankTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            Object tag = v.getTag();
            if (tag == null) return;
            if (tag instanceof OneItem) {
                holder.listener.onItemClick((OneItem) tag);
            }
        }
    }
}
