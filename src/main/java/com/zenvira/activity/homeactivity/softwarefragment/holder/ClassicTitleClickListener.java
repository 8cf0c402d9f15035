/*
 * Sends a click on a category row's title area to the holder's callback through onItemAction,
 * passing the category id and a one-element array holding its title.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

class ClassicTitleClickListener implements View.OnClickListener {
    final ClassifyBodyHolder holder;
    String cid;
    String title;

    public ClassicTitleClickListener(ClassifyBodyHolder holder,String cid,String title) {
        this.holder = holder;
        this.cid = cid;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemAction(cid,new String[]{title});
    }
};
