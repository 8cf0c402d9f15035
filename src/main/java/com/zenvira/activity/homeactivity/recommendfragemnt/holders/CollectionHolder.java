/*
 * Builds a horizontal strip of app cards. bindData clears the LinearLayout and inflates one
 * CardView per OneItem, tagging both the card and its download TextView with that item. Later work
 * reads those tags: onClick pulls the item back from the tapped view, and onDownloadProgress walks
 * the card children and matches each tag's apk URL against the progress event to refresh that
 * card's button and bar. The bind index is kept in the index field, so download clicks and
 * in-progress reports carry the row's position.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.util2.ViewUtils;

import java.util.ArrayList;

public class CollectionHolder extends BaseHolder {
    LinearLayout container;
    ImageView backgroundView;
    /**
     * Row position from the last bindData, passed back with download clicks and in-progress
     * reports.
     */
    int index;
    private CollectionHolder(View rootView, OnItemClickListener listener){
        super(rootView,listener);
        container = (LinearLayout) rootView.findViewById(R.id.ll_collection);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_bg);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_collection,parent,false);
        return new CollectionHolder(item,listener);
    }


    /**
     * Rebinds the button and bar from the download state for the item's package, but only when the
     * event's apk URL is this item's.
     */
    private void updateDownloadView(TextView downloadButton,ProgressBar progressBar,OneItem bean,DownloadAppInfo downloadingInfo){
        if(bean.getApkurl().equals(downloadingInfo.getApkUrl())){
            ProgressBtnUtils.bindProgressViewByPackage(downloadButton,progressBar,bean.getApkurl(),bean.getPackagename());
        }
    }


    @Override
    public void onDownloadProgress(DownloadAppInfo downloadingInfo) {
        super.onDownloadProgress(downloadingInfo);
        // Relies on every child carrying a OneItem tag from bindData; cards are matched by apk
        // URL, so two items with the same URL both refresh.
        for(int i=0;i<container.getChildCount();i++){
            View child = container.getChildAt(i);
            OneItem bean = (OneItem) child.getTag();
            if(bean.getApkurl().equals(downloadingInfo.getApkUrl())){
                TextView downloadBtn = (TextView) child.findViewById(R.id.tv_download);
                ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.progreess);
                updateDownloadView(downloadBtn,progressBar,bean,downloadingInfo);
            }
        }
    }

    @Override
    public void bindData(ArrayList<OneItem> data,int index,Bundle extra) {
        this.index = index;
        if(data!=null&&data.size()!=0) {
            // The background is set only when "title_bg_img" is non-empty; otherwise it is
            // cleared, so a recycled holder does not keep its previous image.
            if(extra!=null&&!TextUtils.isEmpty(extra.getString("title_bg_img")))
                MkApplication.getInstance().getImageLoader().displayImage(extra.getString("title_bg_img"),backgroundView);
            else
                backgroundView.setImageDrawable(null);
            // Clears cards from the previous bind so a recycled holder does not append to the old
            // ones.
            container.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                CardView child = ((CardView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_excellent_collection_item, container, false));
                ImageView imageView = (ImageView) child.findViewById(R.id.iv);
                TextView title = (TextView) child.findViewById(R.id.tv_name);
                TextView button = (TextView) child.findViewById(R.id.tv_download);
                ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.progreess);
                child.setUseCompatPadding(true);
                // Only the first card gets a 140dp left margin; its params are LinearLayout ones
                // because the card was inflated against container.
                if (i == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.setMargins(ViewUtils.dpToPx(container.getContext(),140.0F), 0, 0, 0);
                }
                container.addView(child);

                OneItem bean = data.get(i);

                MkApplication.getInstance().getImageLoader().displayImage(bean.getIconurl(), imageView,R.drawable.loading_fail_img);

                title.setText(bean.getTitle());
                button.setOnClickListener(this);
                button.setTag(bean);
                // Sets the button text and bar from the current download state for this apk URL
                // and package, so a rebound card shows progress at once.
                ProgressBtnUtils.bindProgressViewByPackage(button,progressBar,bean.getApkurl(),bean.getPackagename());
                child.setOnClickListener(this);
                child.setTag(bean);

                // Each card whose download is in progress is reported through onItemLongClickAt
                // with the bind index; this happens on every bind, not on a press.
                DownloadConfInof confInof = DownloadManager.getInstance().getDownloadConfig(bean.getApkurl());
                if(confInof!=null&&confInof.getStatus()==DownloadStatus.DOWNLOADING){
                    if(listener!=null){
                        listener.onItemLongClickAt(bean,index);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                // The download button goes to onItemClickAt with the row index; any other tagged
                // view, here the card itself, goes to onItemClick.
                if(v.getId()== R.id.tv_download){
                    listener.onItemClickAt(bean,index);
                }else {
                    listener.onItemClick(bean);
                }
            }
        }
    }
}
