/*
 * Binds one app row for software updates or installed apps from the AppInfos at index 0 of the
 * row's payload. Depending on the item type and download state, the row shows either a progress
 * bar with speed and downloaded/total size, or just the apk size. The update message shows only
 * when it is non-empty. Views are looked up once into AppItemViews, and each bind attaches new
 * listeners that carry the current app and position to the shared ItemListener callback.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfos;
import com.zenvira.object.ProgressInfo;
import com.zenvira.util2.ProgressBtnUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹软件更新和已安装的展示Holder
 */
public class AppItemHolder extends BaseViewHolder {
    AppItemViews views = new AppItemViews(this);
    /**
     * Action strings that IgnoreClickListener and UninstallClickListener pass to the callback, so
     * it can tell the two actions apart.
     */
    String ignoreType = "ignore";
    String uninstallType = "uninstall";
    public AppItemHolder(View itemView, ItemListener listener) {
        super(itemView, listener);
        views.icon = (ImageView)itemView.findViewById(R.id.image);
        views.nameText = (TextView)itemView.findViewById(R.id.apkname);
        views.speedText = (TextView)itemView.findViewById(R.id.speed);
        views.sizeText = (TextView)itemView.findViewById(R.id.sizetext);
        views.statusText = (TextView)itemView.findViewById(R.id.stutas);
        views.deleteImage = (ImageView) itemView.findViewById(R.id.deleteimage);
        views.progressBar = (ProgressBar)itemView.findViewById(R.id.progreess);
        views.showLayout = (LinearLayout)itemView.findViewById(R.id.showlayout);
        views.detailsText = (TextView)itemView.findViewById(R.id.details);
        views.lowerView = itemView.findViewById(R.id.lower);
        views.ignoreLayout = (RelativeLayout)itemView.findViewById(R.id.ignoreLayout);
        views.uninstallLayout = (RelativeLayout)itemView.findViewById(R.id.uninstallLayout);
    }

    public static AppItemHolder create(ViewGroup parent, ItemListener listener) {
        int layoutId = R.layout.loadingwithdetailsitem;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
        return new AppItemHolder(v,listener);
    }

    @Override
    synchronized public void bind(List<?> items, int position) {
        if(items==null||items.size()==0)
            return ;

        // The list must be an ArrayList of NormalBaseBean and position must be in range; an empty
        // payload list fails at get(0).
        ArrayList<NormalBaseBean> normalList = (ArrayList<NormalBaseBean>)items;
        ArrayList<?> appList = normalList.get(position).getList();
        AppInfos app = ((AppInfos)appList.get(0));
        MkApplication.getInstance().getImageLoader().loadImage(app.getIconurl(), views.icon, R.drawable.loading_fail_img);
        views.nameText.setText(app.getName());

        // Only normal-type items show download progress; any other type goes to the else branch
        // and shows just the apk size.
        if(app.getItemtype().equals(AppInfos.normalType)) {
            if (app.getDownloadInfo() != null) {
                views.progressBar.setVisibility(View.VISIBLE);
                // The text first shows completed/total size through ProgressInfo.bytes2kb; at
                // progress 100 the apk size replaces it and speed is hidden, while the bar stays
                // visible.
                views.sizeText.setText(ProgressInfo.bytes2kb(app.getDownloadInfo().getCompleteSize())+"/" + ProgressInfo.bytes2kb(app.getDownloadInfo().getFileSize()));
                if( app.getDownloadInfo().getProgress()==100){
                    views.sizeText.setText(app.getApksize());
                    views.speedText.setVisibility(View.GONE);
                }else {
                    views.speedText.setVisibility(View.VISIBLE);
                    views.progressBar.setProgress(app.getDownloadInfo().getProgress());
                    views.progressBar.setMax(100);
                    views.speedText.setText(app.getDownloadInfo().getSpeed());
                }
            } else {
                views.progressBar.setVisibility(View.GONE);
                views.speedText.setVisibility(View.GONE);
                views.sizeText.setText(app.getApksize());
            }
        }else {
            views.progressBar.setVisibility(View.GONE);
            views.speedText.setVisibility(View.GONE);
            views.sizeText.setText(app.getApksize());
        }
        // TextUtils.isEmpty treats null and empty alike, so a missing update message also hides
        // the details line.
        if(TextUtils.isEmpty(app.getUpdatemsg())){
            views.detailsText.setVisibility(View.GONE);
        }else {
            views.detailsText.setVisibility(View.VISIBLE);
            views.detailsText.setText(app.getUpdatemsg());
        }
        views.showLayout.setOnClickListener(new ExpandClickListener(this));

        // Ignored items get a fixed status label and no ignore area. Other items let
        // ProgressBtnUtils drive the status text and progress bar from the download keyed by the
        // apk URL.
        if(app.getItemtype().equals(AppInfos.ingoreType)){
            views.statusText.setText("取消忽略");
            views.ignoreLayout.setVisibility(View.GONE);
        }else {
            views.ignoreLayout.setVisibility(View.VISIBLE);
            ProgressBtnUtils.bindProgressViewByInfos(views.statusText, views.progressBar, app.getApkurl(), app, null);
        }

        // Listeners are built anew on every bind, so a recycled holder reports the app and
        // position of its current row, not the row it showed before.
        views.statusText.setOnClickListener(new AppInfoClickListener(this,app,position));

        views.ignoreLayout.setOnClickListener(new IgnoreClickListener(this,app,position));

        views.uninstallLayout.setOnClickListener(new UninstallClickListener(this, app, position));
    }

}
