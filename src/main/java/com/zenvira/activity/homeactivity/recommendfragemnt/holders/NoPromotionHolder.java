/*
 * Shows a fixed placeholder row inflated from item_no_promotion_list; it keeps no views of its own
 * and binds no data.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class NoPromotionHolder extends BaseHolder{
    public NoPromotionHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_promotion_list, parent, false);
        return new NoPromotionHolder(view, listener);
    }

    /**
     * Nothing to fill in: the layout is shown exactly as it was inflated, whatever the data.
     */
    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {

    }

    /**
     * Taps on this row are ignored.
     */
    @Override
    public void onClick(View v) {

    }
}
