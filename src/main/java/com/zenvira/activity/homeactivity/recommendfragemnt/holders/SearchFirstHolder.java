/*
 * Binds the top search-result row: an optional section title from the payload, the app's icon,
 * name, size and downloads, an optional short description, a horizontal strip of snapshots, and a
 * ProgressBtn set up by ProgressBtnUtils. The row container and the download button both carry the
 * item as their tag. onClick sends download-button taps to onItemClickAt with the bound position
 * and all other taps to onItemClick. Tapping a snapshot goes through SnapshotClickListener, which
 * opens the image viewer. A bind whose URL is downloading or finished in DownloadManager also
 * calls onItemLongClickAt.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.ItemDetails.adapter.ImageAdapter;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadStatus;
import com.zenvira.service.DownloadManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.ProgressBtn;

import java.util.ArrayList;

public class SearchFirstHolder extends BaseHolder{
    TextView titleView;
    ImageView iconView;
    TextView nameView;
    TextView infoView;
    TextView descriptionView;
    ProgressBtn downloadButton;
    LinearLayout container;
    RecyclerView snapshotList;
    /**
     * Adapter position from the latest bind, used in download-button callbacks.
     */
    int position;
    private SearchFirstHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        container = (LinearLayout) itemView.findViewById(R.id.ll);
        titleView = (TextView) itemView.findViewById(R.id.item_title);
        iconView = (ImageView) itemView.findViewById(R.id.iv);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        infoView = (TextView) itemView.findViewById(R.id.tv_info);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
        downloadButton = (ProgressBtn) itemView.findViewById(R.id.btn_download);
        snapshotList = (RecyclerView) itemView.findViewById(R.id.rv);
        // The horizontal layout manager is set once here; bindData only swaps adapters on the
        // strip.
        snapshotList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_first, parent, false);
        return new SearchFirstHolder(view, listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        this.position = position;
        // position is recorded even when the list is empty, and the views then keep their previous
        // content.
        if(data == null || data.size() == 0){
            return;
        }
        OneItem data2 = data.get(0);
        // The title comes from the "item_title" key; a null payload or an empty value hides the
        // title view.
        if (payload != null && !TextUtils.isEmpty(payload.getString("item_title"))){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(payload.getString("item_title"));
        }
        else {
            titleView.setVisibility(View.GONE);
        }
        MkApplication.getInstance().getImageLoader().displayImage(data2.getIconurl(), iconView, R.drawable.loading_fail_img);

        if (!TextUtils.isEmpty(data2.getTypename()) && data2.getTypename().equals("SubTopicNormalItem")){
            nameView.setText(data2.getTitle());
        }
        else {
            nameView.setText(data2.getTitle());
        }

        // Size and download count joined by a slash.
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
        // The container and the download button share the same tag, so onClick tells them apart by
        // view id.
        container.setOnClickListener(this);
        container.setTag(data2);
        ArrayList<String> snapshot = data2.getSnapshot();
        // The snapshot adapter is replaced when there are snapshots and cleared otherwise. Each image gets a fixed
        // height of 260 dp, converted to pixels for the current screen.
        if(snapshot != null && snapshot.size() != 0){
            ImageAdapter adapter = new ImageAdapter(snapshot, container.getContext());
            // The click listener keeps this holder and the same snapshot list, which it hands to
            // the viewer screen.
            adapter.setListener(new SnapshotClickListener(this,snapshot));
            adapter.setFixedHeight(ViewUtils.dpToPx(container.getContext(), 260.0F));
            snapshotList.setAdapter(adapter);
        }
        else {
            // Clearing the adapter keeps a recycled row from showing an earlier item's snapshots.
            snapshotList.setAdapter(null);
        }
        ProgressBtnUtils.bindProgressBtn(downloadButton, data2.getApkurl(), data2.getPackagename());
        DownloadConfInof info = DownloadManager.getInstance().getDownloadConfig(data2.getApkurl());
        // A finished download triggers the call as well as an active one, and the item's own
        // download info is not checked. A null config, any other status, or a missing listener
        // makes no call.
        if(info != null && (info.getStatus() == DownloadStatus.DOWNLOADING || info.getStatus() == DownloadStatus.FINISH) && listener != null){
            listener.onItemLongClickAt(data2,position);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof OneItem){
                OneItem data = (OneItem) obj;
                // Download-button taps carry the bound position; container taps pass only the
                // item.
                if(v.getId() == R.id.btn_download){
                    listener.onItemClickAt(data,position);
                }
                else {
                    listener.onItemClick(data);
                }
            }
        }
    }
}
