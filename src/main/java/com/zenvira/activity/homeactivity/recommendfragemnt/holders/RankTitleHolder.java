/*
 * Shows a ranking title row whose whole root view is clickable. bindData sets the first item's
 * title, tags the root with that item and loads its icon URL into the arrow image; onClick then
 * reports the tagged item through onItemClick.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class RankTitleHolder extends BaseHolder {
    TextView titleView;
    ImageView arrowView;
    /**
     * Kept separately because the root is both the tag holder and the click target.
     */
    View rootView;

    private RankTitleHolder(View rootView, OnItemClickListener listener){
        super(rootView,listener);
        this.rootView = rootView;
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_rank_title,parent,false);
        return new RankTitleHolder(item,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data,int position,Bundle extra) {
        // Null or empty data leaves the earlier title, tag and click wiring in place.
        if(data!=null&&data.size()!=0){
            titleView.setText(data.get(0).getTitle());
            rootView.setTag(data.get(0));
            rootView.setOnClickListener(this);

            // The arrow image comes from the item's icon URL and is loaded with no fallback image.
            MkApplication.getInstance().getImageLoader().displayImage(data.get(0).getIconurl(), arrowView);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                listener.onItemClick(bean);
            }
        }
    }
}
