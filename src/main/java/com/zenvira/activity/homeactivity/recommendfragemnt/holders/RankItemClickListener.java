/*
 * Per-card click handler for SubRankHolder. It reads the holder's listener, index and colors, and
 * the card position given at creation picks the color used when the card is tapped.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

class RankItemClickListener implements View.OnClickListener{
    final SubRankHolder holder;
    int position;
    public RankItemClickListener(SubRankHolder holder,int position){
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
       if(holder.listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                if(v.getId()== R.id.tv_download){
                    holder.listener.onItemClickAt(bean,holder.index);
                }else {
                    // position indexes the holder's three-entry color array, so card 0 turns to
                    // the first color; the card is recolored before the item is reported.
                    int c = Color.parseColor(holder.colors[position]);
                    ((CardView)v).setCardBackgroundColor(c);
                    holder.listener.onItemClick(bean);
                }
            }
        }
    }
}
