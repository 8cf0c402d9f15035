/*
 * Passes a click on one top-strip category tile to the holder's callback through onItemAction,
 * handing over the whole ClassicTextInfo that was bound to that tile.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;

class ClassifyTopClickListener implements View.OnClickListener {
    final ClassifyTopHolder holder;
    ClassicTextInfo info;

    public ClassifyTopClickListener(ClassifyTopHolder holder,ClassicTextInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemAction(info);
    }
};
