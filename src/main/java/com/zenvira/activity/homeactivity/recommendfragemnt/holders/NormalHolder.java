/*
 * Binds one app entry per row: icon, title, a size/downloads line, an optional short description
 * and a ProgressBtn download button. bindData reads only the first OneItem, tags both the row
 * container and the button with it, and registers this holder for their clicks. onClick can then
 * tell a download tap (onItemClickAt with the row index) from a row tap (onItemClick). For
 * sub-topic items the title gains a colored rank number, derived from the bind index minus the
 * start position held in BaseHolder.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.util2.SpanUtils;
import com.zenvira.view.ProgressBtn;
import logging.Logger;

import java.util.ArrayList;

public class NormalHolder extends BaseHolder {
    LinearLayout container;
    ImageView iconView;
    TextView nameView,infoView,descriptionView;
    ProgressBtn downloadButton;
    /**
     * Bind index from the last bindData; used for the rank number and passed back with download
     * events.
     */
    int index;
    private NormalHolder(View rootView,OnItemClickListener listener){
        super(rootView,listener);
        Logger.log("ExcellentNormalHolder","ExcellentNormalHolder onCreate View");
        container = (LinearLayout) rootView.findViewById(R.id.ll);
        iconView = (ImageView) rootView.findViewById(R.id.iv);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        infoView = (TextView) rootView.findViewById(R.id.tv_info);
        descriptionView = (TextView) rootView.findViewById(R.id.description);
        downloadButton = (ProgressBtn) rootView.findViewById(R.id.btn_download);
    }
    public static BaseHolder create(ViewGroup parent,OnItemClickListener listener){
        View item =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_normal,parent,false);
        return new NormalHolder(item,listener);
    }

    /**
     * Maps a zero-based rank to a color: ranks 0, 1 and 2 get their own colors, and every other
     * value, including negatives, gets the fourth.
     */
    private int rankColor(int position){
        return position==0?Color.parseColor("#f3251b"): position==1?Color.parseColor("#f77e13") : position==2? Color.parseColor("#eec32d") : Color.parseColor("#8e8e8e");
    }

    @Override
    public void bindData(ArrayList<OneItem> data,int index,Bundle extra) {
        this.index = index;
        if(data!=null&&data.size()!=0){
            OneItem bean = data.get(0);

            MkApplication.getInstance().getImageLoader().displayImage(bean.getIconurl(),iconView,R.drawable.loading_fail_img);

            // sub-topic items get a colored "rank. " prefix
            if(!TextUtils.isEmpty(bean.getTypename())&&bean.getTypename().equals("SubTopicNormalItem")){
                String headerSpanStr = "%s" + bean.getTitle();
                // Example: start position 5 and bind index 7 give i = 2, so the title reads "3. "
                // plus the title, with the prefix in the rank-2 color.
                int i = index-getStartPosition();
                // Ranks above 199, i.e. from the 201st item on, show the plain title with no
                // prefix.
                if(i<=199){
                    SpannableStringBuilder spanStr = SpanUtils.highlightBold(headerSpanStr, rankColor(i), String.valueOf(i+1) + ". ");
                    nameView.setText(spanStr);
                }else {
                    nameView.setText(bean.getTitle());
                }
            }else {
                nameView.setText(bean.getTitle());
            }

            // Both values are joined as they come, e.g. "12MB/3000".
            infoView.setText(bean.getApksize() + "/" + bean.getDownloads());

            downloadButton.setOnClickListener(this);
            downloadButton.setTag(bean);

            // Hidden with GONE, not INVISIBLE, so the row collapses when there is no short
            // description.
            if(!TextUtils.isEmpty(bean.getShortdesc())){
                descriptionView.setText(bean.getShortdesc());
                descriptionView.setVisibility(View.VISIBLE);
            }else {
                descriptionView.setVisibility(View.GONE);
            }

            container.setOnClickListener(this);
            container.setTag(bean);

            ProgressBtnUtils.bindProgressBtn(downloadButton,bean.getApkurl(),bean.getPackagename());

            // A download that is in progress or finished is reported through onItemLongClickAt on
            // each bind.
            DownloadConfInof confInof = DownloadManager.getInstance().getDownloadConfig(bean.getApkurl());
            if(confInof!=null&&(confInof.getStatus()==DownloadStatus.DOWNLOADING
                    ||confInof.getStatus()==DownloadStatus.FINISH)
                    )
            {
                if(listener!=null)
                    listener.onItemLongClickAt(bean,index);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            Object tag = v.getTag();
            if(tag!=null&&tag instanceof OneItem){
                OneItem bean = (OneItem) tag;
                // The button id decides the callback; the container falls through to onItemClick.
                if(v.getId()== R.id.btn_download){
                    listener.onItemClickAt(bean,index);
                }else {
                    listener.onItemClick(bean);
                }
            }
        }
    }

}
