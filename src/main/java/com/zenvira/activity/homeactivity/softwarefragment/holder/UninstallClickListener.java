/*
 * Reports a click on the uninstall area to the holder's callback through onItemAction, passing the
 * app, the holder's uninstallType string and the position converted to a String.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.model.AppInfos;

class UninstallClickListener implements View.OnClickListener {

    final AppItemHolder holder;
    final AppInfos app;
    final int position;

    UninstallClickListener(AppItemHolder holder, AppInfos app, int position) {
        this.holder = holder;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.callback.onItemAction(app, holder.uninstallType, position + "");
    }
}
