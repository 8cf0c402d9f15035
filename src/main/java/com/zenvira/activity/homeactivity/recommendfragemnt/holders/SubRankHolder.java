/*
 * Fills its root LinearLayout with one CardView per OneItem, each colored from the item's
 * background string and showing the item's image and title. Each card gets its own
 * RankItemClickListener carrying the card's position, and that listener reads this holder's
 * listener, index and colors.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class SubRankHolder extends BaseHolder {
    LinearLayout container;
    /**
     * Tap colors, read by RankItemClickListener using the card's position as the array index.
     */
    String [] colors = new String []{"#20af77","#2d89c4","#cd5847"};
    /**
     * Bind index, handed back by RankItemClickListener with download clicks.
     */
    int index;

    private SubRankHolder(View rootView,OnItemClickListener listener){
        super(rootView,listener);
        container  = (LinearLayout) rootView;
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_sub_rank,parent,false);
        return new SubRankHolder(item,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data,int index,Bundle extra) {
        this.index = index;
        if(data!=null&&data.size()!=0) {
            // Removes cards from an earlier bind so a recycled holder starts empty.
            container.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                CardView child = ((CardView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_excellent_sub_rank_item, container, false));
                ImageView imageView = (ImageView) child.findViewById(R.id.iv);
                TextView title = (TextView) child.findViewById(R.id.tv_name);

                child.setUseCompatPadding(true);
                container.addView(child);

                OneItem bean = data.get(i);
                // Color.parseColor throws for a background string it cannot parse, so every item
                // needs a valid color such as "#20af77".
                child.setCardBackgroundColor(Color.parseColor(bean.getBackground()));

                MkApplication.getInstance().getImageLoader().displayImage(bean.getImgurl(), imageView,R.drawable.loading_fail_img);

                title.setText(bean.getTitle());
                child.setOnClickListener(new RankItemClickListener(this,i));
                child.setTag(bean);
            }
        }
    }

    // clicks on the cards are handled by RankItemClickListener
    @Override
    public void onClick(View v) {
    }
}
