/*
 * Shows RecommendInfo rows with an icon, name, size and status button, reusing row views through
 * RecommendViewHolder tags. Each bind attaches new icon and status listeners that carry that row's
 * RecommendInfo to the RecommendActionListener, so the listener gets the data object rather than a
 * position.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.model.RecommendInfo;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<RecommendInfo> recommends;

    Context context;
    RecommendActionListener listener;

    public RecommendAdapter(List<RecommendInfo> recommends, Context context, RecommendActionListener listener) {
        this.context = context;
        this.recommends = recommends;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null here; unlike TopicAdapter, there is no null check.
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {

        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {

        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        // New views get a holder stored as their tag and recycled views reuse it, so every row's
        // tag must be a RecommendViewHolder.
        if (convertView == null) {
            holder = new RecommendViewHolder(this);
            convertView = inflater.inflate(R.layout.recommenditem, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.recommendimage);
            holder.name = (TextView) convertView.findViewById(R.id.apkname);
            holder.size = (TextView) convertView.findViewById(R.id.apksize);
            holder.status = (Button) convertView.findViewById(R.id.stutas);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        RecommendInfo info = recommends.get(i);
        // Icons load through the application's image loader, with loading_fail_img as the failure
        // image.
        MkApplication.getInstance().getImageLoader().displayImage(info.getIconurl(),
                holder.icon, R.drawable.loading_fail_img);
        holder.name.setText(info.getApkname());
        holder.size.setText(info.getApksize());
        // Listeners are replaced on each bind, so a recycled view never reports a previous row's
        // info.
        holder.icon.setOnClickListener(new RecommendIconClickListener(this, info));
        holder.status.setOnClickListener(new RecommendStatusClickListener(this, info));
        return convertView;
    }

}
