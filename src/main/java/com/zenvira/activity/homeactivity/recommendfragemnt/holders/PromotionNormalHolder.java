/*
 * Binds one promotion app row: icon, name, size and download count, an optional short description,
 * a reward label, and a ProgressBtn whose state ProgressBtnUtils sets from the download URL and
 * package. When the button then reads "打开", PromotionChecks decides whether to relabel it with the
 * task still to be done or with the reward to claim. The download button carries the item as its
 * tag. A tap on it goes to onItemClickAt with the bound position; other tagged views go to
 * onItemClick. A bind also calls onItemLongClickAt when DownloadManager reports this URL as
 * downloading and the item has no download info attached.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.promotion.PromotionChecks;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.view.ProgressBtn;

import java.util.ArrayList;

public class PromotionNormalHolder extends BaseHolder{
    /**
     * Adapter position from the latest bind, passed along with download-button taps.
     */
    int position;

    LinearLayout container;
    ImageView icon;
    TextView nameView;
    TextView infoView;
    TextView descriptionView;
    ProgressBtn downloadButton;
    TextView pointView;

    private PromotionNormalHolder(View itemView, OnItemClickListener listener) {
        super(itemView,listener);
        container = (LinearLayout) itemView.findViewById(R.id.ll);
        icon = (ImageView) itemView.findViewById(R.id.iv);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        infoView = (TextView) itemView.findViewById(R.id.tv_info);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
        downloadButton = (ProgressBtn) itemView.findViewById(R.id.btn_download);
        pointView = (TextView) itemView.findViewById(R.id.tv_point);
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_normal, parent, false);
        return new PromotionNormalHolder(view, listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        this.position = position;
        // position is stored before this early return, so an empty bind still updates it while the
        // views keep their previous content.
        if(data == null || data.size() == 0){
            return;
        }
        OneItem data2 = data.get(0);
        MkApplication.getInstance().getImageLoader().displayImage(data2.getIconurl(), icon, R.drawable.loading_fail_img);
        nameView.setText(data2.getTitle());
        // Size and download count joined by a slash; values "12M" and "3000" would show as
        // "12M/3000".
        infoView.setText(data2.getApksize() + "/" + data2.getDownloads());
        downloadButton.setOnClickListener(this);
        downloadButton.setTag(data2);
        if (!TextUtils.isEmpty(data2.getShortdesc())){
            descriptionView.setText(data2.getShortdesc());
            descriptionView.setVisibility(View.VISIBLE);
        }
        else {
            descriptionView.setVisibility(View.GONE);
        }
        // The two reward checks are independent. Type one shows the price plus "元" with the yuan
        // icon, and type two shows the points plus "金豆" with the beans icon. If both pass, the
        // second overwrites the first. If neither passes, pointView keeps whatever text and icon
        // it already had.
        if (PromotionChecks.isTgTypeOne(data2)){
            String point = data2.getFl_price() + "元";
            pointView.setText(point);
            Drawable drawable = ResourcesCompat.getDrawable(container.getResources(), R.drawable.download_ic_yuan, null);
            pointView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        if (PromotionChecks.isTgTypeTwo(data2)){
            String kp = data2.getFl_point() + "金豆";
            pointView.setText(kp);
            Drawable drawable = ResourcesCompat.getDrawable(container.getResources(), R.drawable.download_ic_beans, null);
            pointView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // The button text is read right after this call, so the relabelling below depends on the
        // label this call sets.
        ProgressBtnUtils.bindProgressBtnState(downloadButton, data2.getApkurl(), data2.getPackagename());
        // Only the "打开" label is replaced; every other button state keeps the text
        // ProgressBtnUtils gave it.
        if(downloadButton.getText().equals("打开")){
            if(PromotionChecks.isConditionOne(data2) && !PromotionChecks.canInstall(data2) && !PromotionChecks.isFinished(data2)){
                //没达到条件 则显示体验应用
                downloadButton.setText("体验应用");
            }
            // If conditions one and two both hold, this later label replaces the one set just
            // above.
            if(PromotionChecks.isConditionTwo(data2) && !PromotionChecks.canInstall(data2) && !PromotionChecks.isFinished(data2)){
                //没达到条件 则显示体验并注册
                downloadButton.setText("体验并注册");
            }
            // Both earlier branches require canInstall to be false, so when it is true only this
            // label applies.
            if (PromotionChecks.canInstall(data2)){
                //达到条件 显示领取红包
                downloadButton.setText("领取红包");
            }
        }
        DownloadConfInof info = DownloadManager.getInstance().getDownloadConfig(data2.getApkurl());
        // Only an active download counts, and only while the item carries no download info. A null
        // config, a finished download, or an item that already has info makes no call.
        if(info != null && info.getStatus() == DownloadStatus.DOWNLOADING && data2.getDownloadInfo() == null){
            if (listener != null) {
                listener.onItemLongClickAt(data2, position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof OneItem){
                OneItem data = (OneItem) obj;
                // The view id decides the callback: the download button's taps carry the position,
                // while any other tagged view goes to onItemClick.
                if (v.getId() == R.id.btn_download){
                    listener.onItemClickAt(data, position);
                }
                else {
                    listener.onItemClick(data);
                }

            }
        }
    }
}
