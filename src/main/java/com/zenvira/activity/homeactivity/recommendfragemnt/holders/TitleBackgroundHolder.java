/*
 * Shows a section title in a colour taken from the item and fills the row's background with an
 * image loaded in the background. bindData sets the text and colour, then asks the library's
 * ImageLoader singleton to fetch the background URL. The loaded bitmap goes to
 * BackgroundLoadListener, which sets it as backgroundView's background.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TitleBackgroundHolder extends BaseHolder {

    TextView titleView;
    ImageView backgroundView;

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_excellent_must_rank_title, parent, false);
        return new TitleBackgroundHolder(view, listener);
    }


    private TitleBackgroundHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        backgroundView = (ImageView) itemView.findViewById(R.id.iv_bg);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        // Only the first item is used, and a null or empty list changes nothing.
        if (data == null || data.size() == 0) return;

        OneItem item = data.get(0);
        titleView.setText(item.getTitle());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // which stops bindData before the background load starts.
        titleView.setTextColor(Color.parseColor(item.getFcolor()));

        // This calls the library singleton directly, unlike the holders that go through the
        // application's loader, and the listener copies the result into the view's background.
        ImageLoader.getInstance().displayImage(item.getBackground(),backgroundView, new BackgroundLoadListener(this));

    }

    /**
     * bindData sets no tag or click listener on any view, so a tap reports an item only when the
     * tapped view carries a OneItem tag.
     */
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
}
