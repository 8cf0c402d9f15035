package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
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

/**
 * Hosts the looping image banner. bindData builds a BannerPagerAdapter over the row's items, opens
 * it at the middle virtual page and wires up the page indicator, and the holder serves as the
 * click listener for every banner image. A BannerPageChangeListener keeps the scrolling flag
 * current, and autoScroll moves forward one page only while that flag is false.
 */
public class BannerPagerHolder extends BaseHolder {

    private CirclePageIndicator indicator;
    ViewPager viewPager;
    /**
     * True while the pager is being dragged or is settling. Only BannerPageChangeListener writes
     * it.
     */
    boolean scrolling;

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_excellent_vp, parent, false);
        return new BannerPagerHolder(view, listener);
    }

    protected BannerPagerHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        viewPager = (ViewPager) itemView.findViewById(R.id.vp);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.vp_indicator);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        BannerPagerAdapter adapter = new BannerPagerAdapter(data, this);
        viewPager.setAdapter(adapter);
        // Start in the middle so the banner can be swiped both ways
        int index = adapter.getCount() / 2;
        // With 4 items the count is 400, so the pager opens on page 200, which shows item 0.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        // One item gives a count of 1 and a null list gives 0, and in both cases the indicator is
        // hidden.
        if (adapter.getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            if (tag == null) return;
            if (tag instanceof OneItem) {
                listener.onItemClick((OneItem) tag);
            }
        }
    }


    /**
     * Advances the banner by one page unless the user is scrolling it.
     */
    public void autoScroll() {
        if (scrolling == false) {
            int next = viewPager.getCurrentItem() + 1;
            // At the last virtual page the pager jumps back to the middle instead of going past
            // the end. With 4 items, page 399 shows item 3, and the next step goes to page 200,
            // which shows item 0, so the sequence still continues.
            if (next >= viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(viewPager.getAdapter().getCount() / 2);
            } else {
                viewPager.setCurrentItem(next);
            }
        }
    }
}
