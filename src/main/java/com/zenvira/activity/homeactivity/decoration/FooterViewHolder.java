/*
 * Holds the views of the load-more footer row, which is created and bound by the owning
 * LoadMoreAdapter according to its footer state.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.view.LoadingBalls;

/**
 * 列表最后一项显示的加载进度底部项。
 *
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public LoadingBalls progressBar;
    public TextView text;
    /**
     * This is the adapter that inflated the footer. The shown code only stores it.
     */
    final LoadMoreAdapter owner;

    public FooterViewHolder(LoadMoreAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;

        progressBar = (LoadingBalls) itemView.findViewById(R.id.foot_progress_bar);
        text = (TextView) itemView.findViewById(R.id.tv_text);
    }
}
