/*
 * Sends a click on one child label of a category row to the holder's callback through
 * onItemAction, with the child info and the parent category title wrapped in a one-element array.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.activity.homeactivity.softwarefragment.bean.FeiLeiChildInfo;

class ChildItemClickListener implements View.OnClickListener {
    final ClassifyBodyHolder holder;
    FeiLeiChildInfo child;
    String title;

    public ChildItemClickListener(ClassifyBodyHolder holder,FeiLeiChildInfo child,String title) {
        this.holder = holder;
        this.child = child;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemAction(child,new String[]{title} );
    }

}
;
