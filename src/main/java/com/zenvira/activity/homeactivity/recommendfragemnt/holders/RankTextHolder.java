/*
 * Builds a horizontal row of app icons, one card per item, plus a "more" link. The holder's own
 * onClick does nothing; separate listener objects relay the taps instead. bindData clears the
 * container, then inflates, tags and sizes a card for each item and loads its icon.
 * RankItemClickListener2 and MoreClickListener read those tags back and call the holder's shared
 * OnItemClickListener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class RankTextHolder extends BaseHolder {

    LinearLayout container;
    /**
     * The adapter position from the latest bind. RankItemClickListener2 reads it for
     * download-button clicks.
     */
    int position;
    TextView moreTextView;


    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_excellent_sub_rank_text_item, parent, false);
        return new RankTextHolder(view, listener);
    }


    private RankTextHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        container = (LinearLayout) itemView.findViewById(R.id.ll);
        moreTextView = (TextView) itemView.findViewById(R.id.moretext);
    }

    /**
     * Makes both the image and its card a square one quarter of the screen width. For example, a
     * display 1080 px wide gives 270 by 270 px. The width comes from the default display, reached
     * through the application's window service.
     */
    public void resizeCover(ImageView imageView, CardView cardView) {
        WindowManager wm = (WindowManager) MkApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width / 4;
        params.height = width / 4;
        imageView.setLayoutParams(params);
        ViewGroup.LayoutParams cardViewParams = cardView.getLayoutParams();
        cardViewParams.width = width / 4;
        cardViewParams.height = width / 4;
        cardView.setLayoutParams(cardViewParams);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        // Stored before the empty check, so the listeners always see the latest adapter position.
        this.position = position;
        if (data == null || data.size() == 0) return;
        // Cards from a previous bind are removed first, so a recycled holder does not pile up
        // icons.
        container.removeAllViews();
        // The "more" link gets a fresh item whose only set field is the parent type AllTopicBtn.
        // MoreClickListener passes that item on.
        OneItem item = new OneItem();
        item.setParentType("AllTopicBtn");
        moreTextView.setOnClickListener(new MoreClickListener(this));
        moreTextView.setTag(item);
        for (int i = 0; i < data.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = inflater.inflate(R.layout.item_excellent_sub_rank_pic_item, container, false);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
            // The root view of the inflated item layout is used as the card.
            CardView cardView = (CardView) view;
            cardView.setUseCompatPadding(true);
            container.addView(view);
            OneItem subItem = data.get(i);
            MkApplication.getInstance().getImageLoader().displayImage(subItem.getIconurl(), ivIcon, R.drawable.loading_fail_img);
            resizeCover(ivIcon, cardView);
            // Each card gets its own listener, built with its index, and the tag set next is the
            // item that listener reports.
            view.setOnClickListener(new RankItemClickListener2(this, i));
            view.setTag(subItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled by the listeners set on each view in bindData
    }


}
