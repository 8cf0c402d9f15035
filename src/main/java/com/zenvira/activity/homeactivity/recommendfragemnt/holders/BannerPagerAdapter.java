/*
 * Supplies the banner ViewPager with one full-size ImageView per page and cycles through a list of
 * OneItem entries so that a short list can be swiped as if it had no end. Each page shows its
 * item's image, carries the item as its tag and sends taps to the click listener passed in, which
 * reads the tag back. instantiateItem adds pages to the container and destroyItem removes them.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    ArrayList<OneItem> items;
    View.OnClickListener clickListener;

    public BannerPagerAdapter(ArrayList<OneItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }


    /**
     * Gives the real number of items, while getCount multiplies it for looping.
     */
    public int itemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            // A single item gets one page, so it cannot be swiped. With 4 items there are 400
            // pages, and an empty list gives 0.
            if (items.size() == 1) {
                return 1;
            } else {
                // Repeat the items so the banner appears to loop
                return items.size() * 100;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the view itself as the page key, so comparing by identity is
        // enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The modulo maps a virtual page back to a real item. With 4 items, page 201 shows item 1.
        OneItem item = items.get(position % items.size());
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new ViewPager.LayoutParams());
        MkApplication.getInstance().getImageLoader().displayImage(item.getImgurl(), iv, R.drawable.default_720_280);
        container.addView(iv);
        iv.setOnClickListener(clickListener);
        iv.setTag(item);
        return iv;
    }
}
