/*
 * Lays out category entries inside a ColumnLayout, which is the holder's root view. bindData
 * clears it and adds one inflated entry per OneItem, each half the screen width wide, showing
 * title, description and image. Each entry is tagged with its item and wired to this holder, whose
 * onClick hands the item to onItemClick.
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
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.ColumnLayout;

import java.util.ArrayList;

public class ColumnHolder extends BaseHolder{
    ColumnLayout columnLayout;
    int index;
    private ColumnHolder(View rootView, OnItemClickListener listener){
        super(rootView,listener);
        this.columnLayout = (ColumnLayout) rootView;
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_excellent_category,parent,false);
        return new ColumnHolder(item,listener);
    }

    /**
     * Inflates against container without attaching, then replaces the layout params with a plain
     * ViewGroup.LayoutParams of the given width and wrap-content height before adding.
     */
    private void addCategoryItem(LayoutInflater inflater,ViewGroup container,OneItem bean,int width){
        View item = inflater.inflate(R.layout.item_excellent_category,container,false);
        TextView title= (TextView) item.findViewById(R.id.tv_title);
        TextView info = (TextView) item.findViewById(R.id.tv_subtitle);
        ImageView icon= (ImageView) item.findViewById(R.id.icon);

        title.setText(bean.getTitle());
        info.setText(bean.getDescription());
        MkApplication.getInstance().getImageLoader().displayImage(bean.getImgurl(),icon,R.drawable.loading_fail_img);
        item.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(item);
        item.setTag(bean);
        item.setOnClickListener(this);
    }

    @Override
    public void bindData(ArrayList<OneItem> typeDatas,int index,Bundle extra) {
        this.index = index;
        // Null or empty data leaves the previous entries in place.
        if(typeDatas!=null&&typeDatas.size()!=0) {
            LayoutInflater inflater = LayoutInflater.from(columnLayout.getContext());
            // Clears entries from an earlier bind so recycled rows don't grow.
            columnLayout.removeAllViews();
            int width = ViewUtils.getScreenWidth(columnLayout.getContext());
            // Two entries per screen width: on a 1080px screen each entry is 540px; odd widths
            // drop the remainder, e.g. 1081 also gives 540.
            int itemWidth = width / 2;
            for (int i = 0; i < typeDatas.size(); i++)
                addCategoryItem(inflater, columnLayout, typeDatas.get(i), itemWidth);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem) {
                OneItem bean = (OneItem) tag;
                listener.onItemClick(bean);
            }
        }
    }
}
