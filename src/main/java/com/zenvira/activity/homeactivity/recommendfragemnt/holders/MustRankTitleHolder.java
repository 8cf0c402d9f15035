/*
 * Shows a single title row. bindData takes the first OneItem for the text and its text color, and
 * draws an optional background image named in the Bundle under "title_bg_img" using the image
 * loader singleton.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

public class MustRankTitleHolder extends BaseHolder {

    TextView titleView;
    ImageView backgroundView;
    private MustRankTitleHolder(View rootView, OnItemClickListener listener){
        super(rootView,listener);
        titleView = (TextView) rootView.findViewById(R.id.tv_title );
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_bg);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_must_rank_title,parent,false);
        return new MustRankTitleHolder(item,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position,Bundle extra) {
        if(data!=null&&data.size()!=0){
            // Only the first item is used; any further items are ignored.
            OneItem bean = data.get(0);
            titleView.setText(bean.getTitle());
            // Color.parseColor throws for a color string it cannot parse.
            titleView.setTextColor(Color.parseColor(bean.getFcolor()));
            // When the key is missing or empty, the background is left untouched, so a recycled
            // holder keeps whatever image it showed before.
            if(extra!=null&&!TextUtils.isEmpty(extra.getString("title_bg_img"))){
                ImageLoader.getInstance().displayImage(extra.getString("title_bg_img"),backgroundView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the tagged OneItem through onItemClick; views with no OneItem tag are ignored.
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                listener.onItemClick(bean);
            }
        }
    }
}
