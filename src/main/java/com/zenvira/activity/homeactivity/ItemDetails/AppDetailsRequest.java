/*
 * Handles the app-details response for the details screen. The raw JSON string is parsed in two
 * stages, and its values are copied into the activity's header views, detail tabs and download
 * button. It also builds the activity's item, which the download click listener needs before it
 * acts. No-network failures go to the activity's own error view.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppDetailsInfo;
import com.zenvira.model.ResultData;
import com.zenvira.request.ToastRequest;
import com.zenvira.util2.ProgressBtnUtils;

class AppDetailsRequest extends ToastRequest {
    final ItemDetailsActivity activity;

    AppDetailsRequest(ItemDetailsActivity activity, Class dataClass, Context context){
        super(dataClass, context);
        this.activity = activity;
    }

    /**
     * A null body leaves the screen untouched, so the restore and show steps run only once data is
     * present.
     */
    public void parseJson(String json) {
        if (json != null) {
            this.activity.restoreView();
            this.activity.rootView.setVisibility(View.VISIBLE);
            // The envelope's data field is itself JSON text, so it is parsed a second time into
            // the details model.
            ResultData resultData = JSON.parseObject(json, ResultData.class);
            this.activity.appDetails = JSON.parseObject(resultData.getData(),  AppDetailsInfo.class);
            MkApplication.getInstance().getImageLoader().displayImage(this.activity.appDetails.getIconurl(), this.activity.appImage, R.drawable.loading_fail_img);
            // 设置应用的名字 分类 下载量 大小
            if (!TextUtils.isEmpty(activity.appDetails.getName())){
                // Names longer than seven characters are cut: a ten-character name shows its first
                // seven characters followed by three dots.
                if (activity.appDetails.getName().length() > 7){
                    activity.apkNameView.setText(activity.appDetails.getName().substring(0, 7) + "...");
                }else {
                    activity.apkNameView.setText(activity.appDetails.getName());
                }
            }
            if (!TextUtils.isEmpty(activity.appDetails.getCategory())){
                this.activity.apkTypeView.setText("—" + activity.appDetails.getCategory());
            }
            this.activity.apkDownsView.setText(activity.appDetails.getDownloads());
            this.activity.apkSizeView.setText(activity.appDetails.getApksize());
            ItemDetailsActivity.showDetailTabs(activity, activity.appDetails);
            // Starts the handler's task for this app's apk url and package name, using type 0.
            activity.recommendHandler.startTask(0, activity.appDetails.getApkurl(), activity.appDetails.getPackagename());
            // Until this item exists, the download click listener ignores taps.
            this.activity.item = new OneItem();
            this.activity.item.setTitle(this.activity.appDetails.getName());
            this.activity.item.setApkurl(this.activity.appDetails.getApkurl());
            this.activity.item.setPackagename(this.activity.appDetails.getPackagename());
            this.activity.item.setIconurl(this.activity.appDetails.getIconurl());
            this.activity.item.setApksize(this.activity.appDetails.getApksize());
            this.activity.downloadButton.setText("下载中" + this.activity.appDetails.getApksize());
            //再一次刷新downloadButton
            ProgressBtnUtils.bindButton(this.activity.downloadButton, this.activity.appDetails.getApkurl(), this.activity.appDetails.getPackagename());
        }

    }

    /**
     * Shows the activity's network error view instead of a toast.
     */
    @Override
    protected void showNoNetworkToast() {
        activity.showNetworkError();
    }

    @Override
    public void onResponse(Object response) {
        String json = (String)response;
        parseJson(json);
    }
}
