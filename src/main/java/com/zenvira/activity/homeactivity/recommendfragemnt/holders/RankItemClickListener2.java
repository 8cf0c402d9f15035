/*
 * Click handler for one icon card in a RankTextHolder row. It passes the card's tagged OneItem to
 * the holder's listener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

class RankItemClickListener2 implements View.OnClickListener {
    int position;
    final RankTextHolder holder;

    public RankItemClickListener2(RankTextHolder holder,int index) {
        this.holder = holder;
        position = index;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener == null) return;
        Object tag = v.getTag();
        if (tag == null) return;
        if (tag instanceof OneItem) {
            // A view with the download id reports the item together with the holder's adapter
            // position. Any other view, such as the icon card itself, reports a plain item click.
            if (v.getId() == R.id.tv_download) {
                holder.listener.onItemClickAt((OneItem) tag, holder.position);
            } else {
                holder.listener.onItemClick((OneItem) tag);
            }
        }
    }
}
