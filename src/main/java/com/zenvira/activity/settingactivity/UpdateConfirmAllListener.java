/*
 * Click handler for the OK button on the update-all confirmation. It hides the overlay and, when
 * the pending size rounds to at least 1 MB, starts a download for each row in listItems. Each
 * row's AppInfos is copied into a OneItem, logged, and passed to the download controller with its
 * row index.
 */
package com.zenvira.activity.settingactivity;

import android.view.View;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.model.AppInfos;
import com.zenvira.util.EventLogger;

import java.text.DecimalFormat;
import java.util.Iterator;

class UpdateConfirmAllListener implements View.OnClickListener {
    final UpdateApkAcitvity activity;

    UpdateConfirmAllListener(UpdateApkAcitvity updateApkAcitvity) {
        this.activity = updateApkAcitvity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // DecimalFormat("0") rounds half-even to a whole number, so 0.4 MB gives 0 and no download
        // starts, while 1.6 MB gives 2.
        int sizeInt = Integer.parseInt(decimalFormat.format(this.activity.totalSizeMb));
        if (sizeInt > 0) {
            int index = 0;
            Iterator<NormalBaseBean> it = this.activity.listItems.iterator();
            while (it.hasNext()) {
                NormalBaseBean item = it.next();
                AppInfos appInfos = (AppInfos) item.getList().get(0);
                OneItem oneItem = new OneItem();
                oneItem.setApksize(appInfos.getApksize());
                oneItem.setIconurl(appInfos.getIconurl());
                oneItem.setApkurl(appInfos.getApkurl());
                oneItem.setTitle(appInfos.getName());
                oneItem.setPackagename(appInfos.getPackagename());
                oneItem.setDownloadInfo(appInfos.getDownloadInfo());
                EventLogger.logDownloadUpdate(appInfos.getPackagename());
                // index counts listItems rows in order, matching the positions rebuildList and
                // showApps assign.
                this.activity.downloadController.onItemClickAt(oneItem, index);
                index++;
            }
        }
    }
}
