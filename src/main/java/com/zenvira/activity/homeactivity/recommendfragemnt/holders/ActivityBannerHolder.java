/*
 * Binds one activity banner row from the first item of the list, filling its image, title,
 * description and status badge. The constructor looks up the child views once, so bindData only
 * fills them in. The item is stored as the banner container's tag, and onClick reads it back and
 * passes it to the listener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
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

import java.util.ArrayList;

public class ActivityBannerHolder extends BaseHolder{
    private LinearLayout bannerContainer;
    private ImageView bannerImage;
    private TextView titleView;
    private TextView contentView;
    private TextView statusView;
    public ActivityBannerHolder(View itemView, OnItemClickListener listener) {
        super(itemView,listener);
        bannerImage = (ImageView) itemView.findViewById(R.id.bigimage);
        titleView = (TextView) itemView.findViewById(R.id.activitytitle);
        contentView = (TextView) itemView.findViewById(R.id.activitycontent);
        statusView = (TextView) itemView.findViewById(R.id.activitystatus);
        bannerContainer = (LinearLayout) itemView.findViewById(R.id.biglin);
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        return new ActivityBannerHolder(view,listener);
    }

    /**
     * Status "0" switches the badge to a gray background with dark text and the "已结束" label. Any
     * other non-empty value only sets the text "活动中" and keeps the background and text color the
     * view already has. An empty or null status hides the badge.
     */
    private void updateStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                statusView.setBackgroundResource(R.drawable.rectangle_gray);
                statusView.setTextColor(Color.parseColor("#212121"));
                statusView.setText("已结束");
            } else {
                statusView.setText("活动中");
            }
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        // Only the first element is used, and there is no guard before get(0), so the list must
        // hold at least one item.
        OneItem data2 = data.get(0);
        // The image loader shows the default_720_250 drawable for this view while the URL loads or
        // when it cannot be loaded.
        MkApplication.getInstance().getImageLoader().displayImage(data2.getImgurl(), bannerImage, R.drawable.default_720_250);
        titleView.setText(data2.getTitle());
        contentView.setText(data2.getDescription());
        updateStatus(data2.getStatus());
        // The container carries the bound item as its tag, so onClick can recover it from the
        // clicked view without keeping a field.
        bannerContainer.setOnClickListener(this);
        bannerContainer.setTag(data2);
    }

    @Override
    public void onClick(View v) {
        // The tag is cast without a type check, which holds because bindData is the only place
        // that sets it, always to a OneItem.
        OneItem data = (OneItem) v.getTag();
        listener.onItemClick(data);
    }
}
