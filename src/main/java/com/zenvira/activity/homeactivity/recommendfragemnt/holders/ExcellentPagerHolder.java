/*
 * Binds a paging carousel row. Each bind builds a new BannerPagerAdapter over the whole item list,
 * with this holder passed along as well, and starts the pager on the middle page. The circle
 * indicator is shown only when there is more than one page. A PageChangeListener keeps
 * userScrolling set while the pager is moving, and autoScroll steps forward one page only while
 * that flag is clear.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.view.CirclePageIndicator;

import java.util.ArrayList;

public class ExcellentPagerHolder extends BannerPagerHolder{
    ViewPager pager;
    private CirclePageIndicator indicator2;
    protected ExcellentPagerHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        pager = (ViewPager) itemView.findViewById(R.id.vp);
        indicator2 = (CirclePageIndicator) itemView.findViewById(R.id.vp_indicator);
    }

    /**
     * Inflates the pager layout without attaching it to the parent and wraps it in a new holder.
     */
    public static BaseHolder create2(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_vp, parent, false);
        return new ExcellentPagerHolder(view,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(data,this);
        pager.setAdapter(adapter);
        // Starting at count/2 leaves pages on both sides of the first view; for example, with a
        // count of 10 the pager opens on page 5.
        pager.setCurrentItem(adapter.getCount()/2);
        // Feeds the pager's scroll state into userScrolling, which autoScroll checks before it
        // moves.
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // A single page or an empty list hides the indicator instead of attaching it to the pager.
        if(adapter.getCount() <= 1){
            indicator2.setVisibility(View.GONE);
        }
        else {
            indicator2.setViewPager(pager);
        }

    }

    /**
     * Written by PageChangeListener: true while the pager is dragging or settling, false once it
     * is idle.
     */
    boolean userScrolling;


    @Override
    public void onClick(View v) {
        if (listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof OneItem){
                OneItem data = (OneItem) obj;
                listener.onItemClick(data);
            }
        }

    }

    @Override
    public void autoScroll() {
        // The automatic step is skipped while the user is moving the pager, so the two do not
        // fight over the current page.
        if(!userScrolling){
            int current = pager.getCurrentItem();
            int next = current + 1;
            // Stepping past the last page jumps back to the middle rather than to page 0. With 10
            // pages, next from page 9 is 10, so the pager returns to page 5.
            if(next >= pager.getAdapter().getCount()){
                pager.setCurrentItem(pager.getAdapter().getCount()/2);
            }
            else {
                pager.setCurrentItem(next);
            }
        }
    }
}
