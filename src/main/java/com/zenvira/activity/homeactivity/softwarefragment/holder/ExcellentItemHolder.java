/*
 * Binds one recommended-app row for payloads of type Indexlist, reading the MustDetails at index
 * 0. The row shows an icon, the name, size and download count, an optional short description, and
 * a ProgressBtn tied to the apk URL and package name. The row layout gets an
 * ExcellentClickListener, while the download button uses this holder's own onClick, which reads
 * the details from the button's tag. After binding, it checks the download manager and tells the
 * callback when a download for this URL is running but the details have no download info yet.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.MustDefault;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.view.ProgressBtn;

import java.util.ArrayList;
import java.util.List;

public class ExcellentItemHolder extends BaseViewHolder implements View.OnClickListener {
     LinearLayout root;
     ImageView icon;
     TextView nameText;
     TextView infoText;
     ProgressBtn downloadButton;
     TextView descText;

     int position;
    public ExcellentItemHolder(View itemView, ItemListener listener) {
        super(itemView, listener);
        root = (LinearLayout)itemView.findViewById(R.id.ll);
        icon = (ImageView)itemView.findViewById(R.id.iv);
        nameText = (TextView)itemView.findViewById(R.id.tv_name);
        infoText = (TextView)itemView.findViewById(R.id.tv_info);
        downloadButton = (ProgressBtn)itemView.findViewById(R.id.btn_download);
        descText = (TextView)itemView.findViewById(R.id.description);
    }

    public static ExcellentItemHolder create(ViewGroup parent ,ItemListener listener) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_excellent_normal, parent, false);
        return new ExcellentItemHolder(v,listener);
    }

    @Override
    public void bind(List<?> items, int position) {
        // Stored before the empty check because onClick reports this position for the download
        // button.
        this.position = position;
        if(items==null||items.size()==0)
            return ;

        ArrayList<NormalBaseBean> normalList = (ArrayList<NormalBaseBean>)items;
        ArrayList<?> appList = normalList.get(position).getList();

        // Rows of any other type are left untouched and keep whatever a previous bind showed.
        if(normalList.get(position).getType().equals("Indexlist")) {
            MustDefault.MustDetails detailInfo = (MustDefault.MustDetails) appList.get(0);
            //加载图片
            MkApplication.getInstance().getImageLoader().loadImage(detailInfo.getIconurl(), icon, R.drawable.loading_fail_img);
            //设置名称文字
            nameText.setText(detailInfo.getTitle());
            //设置大小和下载量
            infoText.setText(detailInfo.getApksize() + "/" + detailInfo.getDownloads());

            // onClick reads this tag, so it must be a MustDetails for a download click to reach
            // the callback.
            downloadButton.setOnClickListener(this);
            downloadButton.setTag(detailInfo);
            downloadButton.setTag(appList.get(0));
            //设置描述
            if(TextUtils.isEmpty(detailInfo.getShortdesc()))
                descText.setVisibility(View.GONE);
            else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(detailInfo.getShortdesc());
            }
            root.setOnClickListener(new ExcellentClickListener(this,detailInfo,position));
            root.setTag(detailInfo);
            ProgressBtnUtils.bindProgressBtn(downloadButton, detailInfo.getApkurl(), detailInfo.getPackagename());
            // Only URLs that the DownloadManager holds a config for are checked; a null config
            // means no known download, and nothing is reported.
            DownloadConfInof conf = DownloadManager.getInstance().getDownloadConfig(detailInfo.getApkurl());
            if(conf!=null){
                if(conf.getStatus() == DownloadStatus.DOWNLOADING && detailInfo.getDownloadInfo() ==null) {
                    //状态为2且尚无下载信息时通知回调
                    if (callback != null)
                        callback.onItemLongClick(detailInfo,position);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(callback!=null){
            Object obj = v.getTag();
            // A missing or foreign tag ends the click with no callback, as does a null callback.
            if(obj==null||!(obj instanceof MustDefault.MustDetails))
                return ;
            // R.id.ll opens the item through onItemAction; the download button goes to onItemClick
            // with the position stored by the last bind.
            switch(v.getId()){
                case R.id.ll:
                    callback.onItemAction(obj);
                    break;
                case R.id.btn_download:
                    callback.onItemClick(obj,position);
                    break;
            }
        }
    }
}
