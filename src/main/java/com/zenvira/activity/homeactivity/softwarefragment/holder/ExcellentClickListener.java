/*
 * Handles clicks on a recommended-app row using the MustDetails and adapter position captured at
 * bind time; ExcellentItemHolder sets it on the row's root layout.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.softwarefragment.bean.MustDefault;

class ExcellentClickListener implements View.OnClickListener {
    final ExcellentItemHolder holder;
    MustDefault.MustDetails details;
    int position;
    public ExcellentClickListener(ExcellentItemHolder holder,MustDefault.MustDetails details,int position) {
        this.holder = holder;
        this.details = details;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id picks the callback method; ids other than the two cases are
        // ignored.
        switch(v.getId()){
            //响应item事件
            case R.id.ll:
                holder.callback.onItemAction(details);
                break;
            //响应下载事件
            case R.id.btn_download:
                holder.callback.onItemClick(details,position);
                break;
        }
    }
};
