/*
 * Shows exchange records as rows with a rounded icon, a title and a point count. The create and
 * bind callbacks go through public helper methods. The list is held by reference, so rows appended
 * to it by the caller show once the adapter is notified.
 */
package com.zenvira.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.mine.bean.ExchangeRecordItem;
import imageloader.ImageLoader2;
import com.zenvira.util2.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExchangeRecordAdapter extends RecyclerView.Adapter {
    public ArrayList<ExchangeRecordItem> items;

    public ExchangeRecordAdapter(ArrayList<ExchangeRecordItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return items==null?0:items.size();
    }

    public ExchangeRecordViewHolder createHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exchange_record, viewGroup, false);
        return new ExchangeRecordViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((ExchangeRecordViewHolder) viewHolder, position);
    }

    public void bindHolder(ExchangeRecordViewHolder holder, int position) {
        ExchangeRecordItem item = items.get(position);
        // The 4dp corner radius is converted to pixels for the current screen density before the
        // image loader rounds the icon.
        int radius = ViewUtils.dpToPx(holder.info.getContext(), 4);
        // Loads the icon by address; the failure drawable covers a missing or broken image.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.icon, ImageLoader2.getRoundedOptions(R.drawable.loading_fail_img, radius));
        holder.name.setText(item.getTitle());
        // getPoint is joined with a fixed unit suffix, so 120 shows as "120" plus the suffix.
        holder.info.setText(item.getPoint()+"金豆");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
