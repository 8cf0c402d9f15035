package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zenvira.view.ProgressBtn;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zenvira.util2.ViewUtils;

import java.util.ArrayList;

/**
 * Shows three app cards side by side. Each card has a banner image, an icon, a name and a download
 * progress button, and the buttons follow download progress. bindData goes ahead only with exactly
 * three items and binds each one through bindCard, which tags the button and the image with the
 * item so that onClick can tell a download tap from an open tap. onDownloadProgress finds the card
 * whose item has the same APK URL as the event and rebinds that card's button. All background
 * images share rounded-corner options that the constructor builds once.
 */
public class ThreeCardHolder extends BaseHolder {

    CardView leftCard;
    CardView middleCard;
    CardView rightCard;
    DisplayImageOptions options;
    /**
     * The adapter position from the latest bind. It is sent with download taps and with the notice
     * about an active download.
     */
    int position;


    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_excellent_three, parent, false);
        return new ThreeCardHolder(view, listener);
    }

    private ThreeCardHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        leftCard = (CardView) itemView.findViewById(R.id.ll1);
        middleCard = (CardView) itemView.findViewById(R.id.ll2);
        rightCard = (CardView) itemView.findViewById(R.id.ll3);
        // Corners are rounded by 4 dp converted to pixels. Missing or failed images fall back to
        // loading_fail_img, and results are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(ViewUtils.dpToPx(itemView.getContext(), 4.0F)))
                .showImageForEmptyUri(R.drawable.loading_fail_img)
                .showImageOnFail(R.drawable.loading_fail_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Fills one card from an item and wires its button and background image to this holder's
     * onClick.
     */
    private void bindCard(CardView card, OneItem item) {
        card.setUseCompatPadding(true);
        ImageView ivBg = (ImageView) card.findViewById(R.id.iv_bg);
        ImageView ivIcon = (ImageView) card.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) card.findViewById(R.id.tv_name);
        ProgressBtn btnDownload = (ProgressBtn) card.findViewById(R.id.btn_download);

        MkApplication.getInstance().getImageLoader().displayImage(item.getImgurl(), ivBg, options);
        MkApplication.getInstance().getImageLoader().displayImage(item.getIconurl(), ivIcon, R.drawable.loading_fail_img);

        tvName.setText(item.getTitle());

        btnDownload.setOnClickListener(this);
        btnDownload.setTag(item);

        ivBg.setOnClickListener(this);
        ivBg.setTag(item);

        // The button's state is worked out from the item's APK URL and package name.
        ProgressBtnUtils.bindProgressBtn(btnDownload, item.getApkurl(), item.getPackagename());

        DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(item.getApkurl());
        // If a download for this APK is already running when the card is bound, the listener's
        // onItemLongClickAt is called with the item and this holder's position.
        if ((downloadConfInof != null) && (downloadConfInof.getStatus() == DownloadStatus.DOWNLOADING)) {
            if (listener != null) {
                listener.onItemLongClickAt(item, position);
            }
        }

    }


    @Override
    public void onDownloadProgress(DownloadAppInfo info) {
        // The base handling runs first, and then the three buttons are checked.
        super.onDownloadProgress(info);
        ProgressBtn btnDownload1 = (ProgressBtn) leftCard.findViewById(R.id.btn_download);
        ProgressBtn btnDownload2 = (ProgressBtn) middleCard.findViewById(R.id.btn_download);
        ProgressBtn btnDownload3 = (ProgressBtn) rightCard.findViewById(R.id.btn_download);

        // These tags are set in bindCard; they stay null until bindData has run with three items.
        OneItem item1 = (OneItem) btnDownload1.getTag();
        OneItem item2 = (OneItem) btnDownload2.getTag();
        OneItem item3 = (OneItem) btnDownload3.getTag();

        refreshDownloadButton(btnDownload1, item1, info);
        refreshDownloadButton(btnDownload2, item2, info);
        refreshDownloadButton(btnDownload3, item3, info);

    }

    /**
     * Rebinds a button only when its item's APK URL equals the URL in the progress event. The
     * other cards keep their current state.
     */
    private void refreshDownloadButton(ProgressBtn btn, OneItem item, DownloadAppInfo info) {
        // Cards that were never bound have no tag, so they are skipped.
        if (item == null) return;
        if (item.getApkurl().equals(info.getApkUrl())) {
            ProgressBtnUtils.bindProgressBtn(btn, item.getApkurl(), item.getPackagename());
        }
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle args) {
        this.position = position;

        // Any count other than three leaves the cards as they were. A two-item list, for example,
        // binds nothing.
        if (data == null || data.size() != 3) return;

        OneItem item1 = data.get(0);
        OneItem item2 = data.get(1);
        OneItem item3 = data.get(2);

        bindCard(leftCard, item1);
        bindCard(middleCard, item2);
        bindCard(rightCard, item3);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            if (tag == null) return;
            if (tag instanceof OneItem) {
                // The download button reports the item together with the adapter position, and the
                // background image reports a plain item click.
                if (v.getId() == R.id.btn_download) {
                    listener.onItemClickAt((OneItem) tag, position);
                } else {
                    listener.onItemClick((OneItem) tag);
                }
            }
        }
    }
}
