/*
 * Wraps another RecyclerView adapter and appends one footer row whose look follows footerState.
 * The wrapped adapter's positions and view types pass through unchanged, and the position equal to
 * the wrapped count becomes the footer. attach registers a LoadMoreScrollListener, which keeps
 * this adapter's visible-count fields fresh and triggers the load callback. setFooterState updates
 * the footer and may collapse it entirely when everything already fits on screen.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import logging.Logger;

/**
 * 包装列表适配器，在末尾添加加载更多的底部项
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The footer's view type. Wrapped adapters must not use 101 themselves, or their rows would be
     * routed to the footer holder.
     */
    private int footerViewType = 101;
    /**
     * The states are 0 for tap to load more, 1 for loading, 2 for no more data, and 3 for footer
     * hidden, where the footer is left out of getItemCount.
     */
    int footerState = 0;
    OnLoadMoreListener loadMoreListener;
    /**
     * These three fields are cached by updateVisibleCounts and read directly by
     * LoadMoreScrollListener.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    RecyclerView recyclerView;

    RecyclerView.Adapter wrappedAdapter;

    public LoadMoreAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter shows no footer at all. Otherwise the footer adds one row
        // unless its state is 3. For example, 10 items in state 0 give 11, and in state 3 they
        // give 10.
        int itemCount = wrappedAdapter.getItemCount();
        if (wrappedAdapter.getItemCount() == 0) {
            itemCount = 0;
        } else if (footerState != 3) {
            itemCount = wrappedAdapter.getItemCount() + 1;
        }
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == footerViewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loadable_list_foot, parent, false);
            holder = new FooterViewHolder(this, view);
        } else {
            holder = wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * The RecyclerView must be stored before the listener is registered, because the listener
     * posts its delayed hide through this field.
     */
    public void attach(RecyclerView recyclerView, OnLoadMoreListener listener) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        registerScrollListener();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are recognised by class, not by position, so a wrapped adapter's holders
        // never reach bindFooter.
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each footer state adds no rows to the wrapped data, so the footer always sits at index
        // wrappedAdapter.getItemCount().
        if (position == wrappedAdapter.getItemCount())
            return footerViewType;
        return wrappedAdapter.getItemViewType(position);
    }

    private void bindFooter(FooterViewHolder holder) {

        // State 3 and any unknown value fall to default and leave the footer views as they were.
        switch (footerState) {
            case 0: // show load more
                holder.text.setText(R.string.load_more);
                holder.text.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                break;
            case 1: // show loading
                holder.text.setText(R.string.loading);
                holder.text.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                break;
            case 2: // show no data
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(R.string.no_data);
                holder.progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void notifyFooterChanged() {
        if (footerState == 3) {
            // In state 3 the count already excludes the footer, so getItemCount() equals the index
            // the footer used to occupy. In other states the footer is the last row.
            notifyItemRemoved(getItemCount());
        } else {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Assumes a LinearLayoutManager; the cast below throws for any other manager. A count reading
     * of 0 keeps the previous value.
     */
    void updateVisibleCounts(RecyclerView recyclerView) {
        Logger.log("LoadMoreDecorate", "visibleItemCount start " + visibleItemCount);
        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                final int visibleItemCount = layoutManager.getChildCount();
                final int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                this.visibleItemCount = visibleItemCount == 0 ? this.visibleItemCount : visibleItemCount;
                this.totalItemCount = totalItemCount == 0 ? this.totalItemCount : totalItemCount;
                // Unlike the counts, the first visible position is always overwritten. It can be
                // RecyclerView.NO_POSITION (-1) when nothing is visible.
                this.firstVisibleItem = firstVisibleItem;
                Logger.log("LoadMoreDecorate", "visibleItemCount end " + this.visibleItemCount);
            }
        }
    }

    private void registerScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFooterState(int state) {
        this.footerState = state;
        // Checked while footerState is already 2, so getItemCount() includes the footer. For
        // example, with 5 data rows the count is 6, and 5 visible rows satisfy 5 >= 5, so the
        // footer is hidden instead of showing no data. A zero visible count, meaning not yet
        // measured, never triggers this.
        if (
                state == 2
                        && visibleItemCount != 0
                        && visibleItemCount >= getItemCount() - 1
                ) {
            this.footerState = 3;
            Logger.log("LoadMoreDecorate", "setFooterState FOOT_VIEW_STATE_NO_DATA ");
            Logger.log("LoadMoreDecorate", "visibleItemCount = " + visibleItemCount + " getItemCount = " + getItemCount());
        }
        // This logs the requested state, which may differ from the stored footerState after the
        // switch to 3.
        Logger.log("LoadMoreDecorate", "setFooterState mFooterState = " + state
                + " visibleItemCount = " + visibleItemCount + " getItemCount() = " + getItemCount());

        notifyFooterChanged();
    }
}
