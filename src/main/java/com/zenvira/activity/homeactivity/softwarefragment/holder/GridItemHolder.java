/*
 * Shows one app tile: icon, shortened name, size and a download button, sized to a quarter of the
 * screen width. bind takes the first element of the row's list as a RecommendInfo. bindItem fills
 * the views, builds a OneItem copy, and attaches new ImageClickListener and DownloadClickListener
 * objects that forward to the shared listener. It also asks DownloadManager for the download state
 * of the apk URL; for downloads that are in progress or finished, it notifies the listener through
 * onItemLongClick while binding.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.RecommendInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;

import java.util.ArrayList;
import java.util.List;

public class GridItemHolder extends BaseViewHolder {

    /**
     * The views are looked up once in the constructor, so each bind reuses them without calling
     * findViewById.
     */
    ItemViews holder;
    Context context;

    private GridItemHolder(View itemView, ItemListener listener, Context context) {
        super(itemView, listener);
        this.context = context;
        holder = new ItemViews(this);
        holder.image = (ImageView) itemView.findViewById(R.id.recommendimage);
        holder.title = (TextView) itemView.findViewById(R.id.apkname);
        holder.size = (TextView) itemView.findViewById(R.id.apksize);
        holder.downloadButton = (Button) itemView.findViewById(R.id.dowloadbutton);
    }


    /**
     * Copies the fields that the download button and the download lookup use into a new OneItem;
     * other fields keep OneItem's defaults.
     */
    private OneItem toOneItem(RecommendInfo info) {
        OneItem oneItem = new OneItem();
        oneItem.setTitle(info.getApkname());
        oneItem.setApkurl(info.getApkurl());
        oneItem.setPackagename(info.getPackagename());
        oneItem.setIconurl(info.getIconurl());
        oneItem.setApksize(info.getApksize());
        oneItem.setDownloadInfo(info.getDownloadInfo());
        return oneItem;
    }

    public static BaseViewHolder create(ViewGroup parent, ItemListener listener) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommendownloaditem, parent, false);
        WindowManager wm = (WindowManager) MkApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels; dividing it by 4 fits four tiles across, e.g.
        // 1080 px gives 270 px per tile.
        int itemWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(itemWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 10 above and below, none at the sides.
        layout.setMargins(0, 10, 0, 10);
        viewItem.setLayoutParams(layout);
        return new GridItemHolder(viewItem, listener, parent.getContext());
    }

    private void bindItem(final RecommendInfo recommendInfo, final int position) {
        if (recommendInfo != null) {
            MkApplication.getInstance().getImageLoader().displayImage(recommendInfo.getIconurl(), holder.image, R.drawable.loading_fail_img);
            // Names longer than four characters are cut to four plus "...", so "Calculator" shows
            // as "Calc..."; null, empty or shorter names are shown as is.
            if (TextUtils.isEmpty(recommendInfo.getApkname()) || recommendInfo.getApkname().length() <= 4) {
                holder.title.setText(recommendInfo.getApkname());
            } else {
                holder.title.setText(recommendInfo.getApkname().substring(0, 4) + "...");
            }
            holder.size.setText(recommendInfo.getApksize());
            // New listeners are created on each bind and capture this row's data, so a recycled
            // view reports its current item.
            holder.image.setOnClickListener(new ImageClickListener(this, recommendInfo));
            final OneItem oneItem = toOneItem(recommendInfo);
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this, oneItem, recommendInfo));
            ProgressBtnUtils.bindButton(holder.downloadButton, recommendInfo.getApkurl(), recommendInfo.getPackagename());
            // Looked up by the apk URL copied into oneItem; a null result means no download
            // config, and the listener is not called.
            DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(oneItem.getApkurl());
            // items whose download is in status 2 or 5 are handed to the listener
            if (downloadConfInof != null && (downloadConfInof.getStatus() == DownloadStatus.DOWNLOADING || downloadConfInof.getStatus() == DownloadStatus.FINISH)) {
                if (callback != null)
                    callback.onItemLongClick(oneItem, position);
            }
        }
    }

    @Override
    public void bind(List<?> datas, int position) {
        if (datas != null && datas.size() != 0) {
            ArrayList<NormalBaseBean> itemArrayList = (ArrayList<NormalBaseBean>) datas;
            // Uses only the first element of the list at position, which must be a RecommendInfo;
            // an empty list throws IndexOutOfBoundsException.
            bindItem((RecommendInfo) itemArrayList.get(position).getList().get(0), position);
        }
    }
}
