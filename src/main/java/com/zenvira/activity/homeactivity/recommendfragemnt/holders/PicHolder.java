/*
 * Shows one picture row: bindData takes the first OneItem, tags the image view with it, registers
 * this holder for clicks and loads the item's image URL, so a tap reports that item through
 * onItemClick.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;

import java.util.ArrayList;

public class PicHolder extends BaseHolder{
    ImageView picView;

    private PicHolder(View rootView,OnItemClickListener listener){
        super(rootView,listener);
        picView = (ImageView) rootView.findViewById(R.id.pic);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_pic,parent,false);
        return new PicHolder(item,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position,Bundle extra) {
        // Null or empty data leaves the image, tag and listener from any earlier bind, so a
        // recycled holder still shows and reports the old item.
        if(data!=null&&data.size()!=0){
            picView.setOnClickListener(this);
            picView.setTag(data.get(0));
            MkApplication.getInstance().getImageLoader().displayImage(data.get(0).getImgurl(),picView);

        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a OneItem reach the listener, and nothing happens when no
        // listener was given.
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                listener.onItemClick(bean);
            }
        }
    }
}
