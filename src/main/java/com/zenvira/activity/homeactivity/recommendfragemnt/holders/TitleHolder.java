/*
 * Shows a main ranking title: bindData copies the first OneItem's title into the text view and
 * ignores the position and the Bundle.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class TitleHolder extends BaseHolder {
    TextView titleView;
    private TitleHolder(View rootView,OnItemClickListener listener){
        super(rootView,listener);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener ){
        // Inflated against parent without attaching, so the RecyclerView adds it itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_main_rank_title,parent,false);
        return new TitleHolder(item,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data,int position,Bundle extra) {
        // Null or empty data leaves the previous title showing on a recycled holder.
        if(data!=null&&data.size()!=0){
            titleView.setText(data.get(0).getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        // Reports a tapped view's OneItem tag through onItemClick; untagged views and a missing
        // listener are ignored.
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                listener.onItemClick(bean);
            }
        }
    }
}
