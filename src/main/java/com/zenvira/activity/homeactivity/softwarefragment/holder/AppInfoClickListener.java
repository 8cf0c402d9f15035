/*
 * Forwards a click on an app row's status text to the holder's callback as onItemClick, with the
 * AppInfos and adapter position captured when the row was bound.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.model.AppInfos;

class AppInfoClickListener implements View.OnClickListener {

    final AppItemHolder holder;
    final AppInfos infos;
    final int position;

    AppInfoClickListener(AppItemHolder holder, AppInfos infos, int position) {
        this.holder = holder;
        this.infos = infos;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemClick(infos,position);
    }
}
