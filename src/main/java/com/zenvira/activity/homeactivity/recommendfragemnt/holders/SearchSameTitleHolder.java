/*
 * Binds a horizontal strip of app cards. Every item in the list becomes a RecommendInfo handed to
 * the strip's adapter, and the payload's title and cid label the header and feed the rightNotice
 * link. The holder creates its strip adapter once in the constructor, so each bind replaces the
 * strip's data rather than building a new adapter. Tapping rightNotice opens the category screen
 * through SameTitleClickListener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.model.RecommendInfo;
import com.zenvira.util.HorizontalItemHelper;
import com.zenvira.view.HorizontalLayoutView;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchSameTitleHolder extends BaseHolder {
    HorizontalLayoutView layout;
    LinearLayout container;
    TextView rightNotice;
    TextView noticeText;
    int position;
    HorizontalItemHelper adapter;
    private SearchSameTitleHolder(View itemView, OnItemClickListener listener) {
        super(itemView, listener);
        layout = new HorizontalLayoutView(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.ll);
        container.setBackgroundColor(Color.WHITE);
        rightNotice = (TextView) itemView.findViewById(R.id.rightnotice);
        noticeText = (TextView) itemView.findViewById(R.id.notice);
        // The strip adapter is tied to the RecyclerView that HorizontalLayoutView exposes from
        // this item view.
        adapter = new SameTitleCardAdapter(this, layout.getRecyclerView().getContext(), layout.getRecyclerView());
    }

    public static BaseHolder create(ViewGroup parent, OnItemClickListener listener){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontallayout, parent, false);
        return new SearchSameTitleHolder(view,listener);
    }

    @Override
    public void bindData(ArrayList<OneItem> data, int position, Bundle payload) {
        Logger.log("dev","SearchSameTitleHolder bindView");
        String title = null;
        String cid = null;
        // Without a non-empty title, the header text stays as it was and title and cid stay null.
        // rightNotice below is still shown and wired with those nulls.
        if (payload != null && !TextUtils.isEmpty(payload.getString("item_title"))){
            title = payload.getString("item_title");
            cid = payload.getString("item_cid");
            // For a title "X", the header reads "X类推荐榜".
            noticeText.setText(title + "类推荐榜");
        }
        List<RecommendInfo> recommendInfos = new ArrayList<>();
        // The list must not be null. Each item's title becomes the apkname, and its package name,
        // size, URL and icon URL are copied across, in list order.
        for(int i = 0; i< data.size(); i++){
            RecommendInfo info = new RecommendInfo();
            OneItem data2 = data.get(i);
            info.setApkname(data2.getTitle());
            info.setPackagename(data2.getPackagename());
            info.setApksize(data2.getApksize());
            info.setApkurl(data2.getApkurl());
            info.setIconurl(data2.getIconurl());
            recommendInfos.add(info);
        }
        // The adapter receives a fresh list on every bind.
        adapter.setData(recommendInfos);

        rightNotice.setVisibility(View.VISIBLE);
        // A new listener is created per bind so it captures this bind's title and cid.
        rightNotice.setOnClickListener(new SameTitleClickListener(this,title,cid));
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a OneItem reach the listener; the download-button id routes to
        // onItemClickAt with position.
        if (listener != null){
            Object obj = v.getTag();
            if (obj != null && obj instanceof OneItem){
                OneItem data = (OneItem) obj;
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
