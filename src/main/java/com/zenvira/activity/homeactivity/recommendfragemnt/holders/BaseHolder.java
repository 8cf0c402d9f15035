/*
 * Abstract base for the recommend-list row holders: each subclass inflates its own layout through
 * a static create method, fills it in bindData from a list of OneItem plus an optional Bundle, and
 * forwards taps to the shared OnItemClickListener it is given at construction.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.object.DownloadAppInfo;

import java.util.ArrayList;

public abstract class BaseHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
    OnItemClickListener listener;
    // offset subtracted from the bind index to get an item's rank
    protected int position;
    public BaseHolder(View itemView,OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public int getStartPosition(){
        return position;
    }
    public abstract void bindData(ArrayList<OneItem> typeDatas,int position,Bundle extra);

    /**
     * The default does nothing, so holders without download controls ignore progress updates.
     */
    public void onDownloadProgress(DownloadAppInfo downloadingInfo){
    }
}
