/*
 * Base for recycler-view fragments that show items in pages of 20, with a LoadMoreAdapter wrapping
 * the inherited adapter and keeping a footer state. initViews wires the list, starts the first
 * load when no items exist, and hands scroll-to-end events to LoadMoreFragmentListener, which
 * calls the subclass's loadItems. Request callbacks then call applyLoadMoreResult, finishRefresh
 * or resetLoadMoreState to update items, offset and footer state. adapter2 stays null until
 * initViews runs.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.HideBarScrollListener;
import com.zenvira.activity.homeactivity.decoration.LoadMoreAdapter;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.BaseHolder;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.CollectionHolder;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.ThreeCardHolder;
import com.zenvira.object.DownloadAppInfo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public abstract class LoadMoreFragment extends RecommendBaseFragment
{

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_recyclerview_no_padding;
    }

    /**
     * Replaces the shown items with the page's list and records its offset. The footer goes to
     * state 2 once offset has reached total, otherwise to 0: offset 40 with total 40 gives 2, and
     * offset 20 with total 57 gives 0. A null item or list changes nothing.
     */
    public void applyLoadMoreResult(RecLoadMoreItem item)
    {
        if(item != null && item.getList() != null)
        {
            items = item.getList();
            offset = item.getOffset();
            adapter.setItems(item.getList());
            if(item.getOffset() >= item.getTotal())
            {
                adapter2.setFooterState(2);
                return;
            } else
            {
                adapter2.setFooterState(0);
                return;
            }
        } else
        {
            return;
        }
    }

    @Override
    protected void initViews(View view)
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.rv);
        adapter.setItemEvents(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new LoadMoreAdapter(adapter);
        recyclerView.setAdapter(adapter2);
        recyclerView.addItemDecoration((new HorizontalDividerItemDecoration.Builder(getContext())).drawableProvider(createDrawableProvider()).marginProvider(createMarginProvider()).build());
        // With no item animator, notifyItemChanged in onItemChanged redraws a row in place without
        // the default change animation.
        recyclerView.setItemAnimator(null);
        adapter2.attach(recyclerView, new LoadMoreFragmentListener(this));
        // Only an empty items list triggers loading the first 20 from offset 0.
        if(items.size() == 0)
            loadItems(0, 20);
        recyclerView.addOnScrollListener(new HideBarScrollListener());
        initLoadingView(recyclerView, new RetryClickListener2(this));
        onContentViewReady(view);
    }

    @Override
    protected void loadData()
    {
    }

    protected void onContentViewReady(View view)
    {
    }

    @Override
    protected void onItemChanged(int i, DownloadAppInfo info)
    {
        // Position i is an adapter2 position. A bound three-card or collection holder gets the
        // download progress pushed straight in without a rebind; any other bound holder is rebound
        // through notifyItemChanged, and an unbound row is left alone.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
        if(holder != null)
        {
            if(holder instanceof ThreeCardHolder)
            {
                Log.d("fei", (new StringBuilder()).append("find ExcellentThreeHolder position").append(i).toString());
                ((BaseHolder)holder).onDownloadProgress(info);
            } else
            if(holder instanceof CollectionHolder)
            {
                Log.d("fei", (new StringBuilder()).append("find ExcellentThreeHolder position").append(i).toString());
                ((BaseHolder)holder).onDownloadProgress(info);
            } else
            {
                adapter2.notifyItemChanged(i);
                Log.d("fei", (new StringBuilder()).append("not find ExcellentThreeHolder position").append(i).toString());
            }
            Log.d("Install", (new StringBuilder()).append("LoadMoreFragment notifyItemChange").append(i).toString());
        }
    }

    public void finishRefresh()
    {
        // The null checks cover calls made before initViews has created the adapters. This sets
        // footer state 3, which a following applyLoadMoreResult replaces with 0 or 2.
        if(adapter != null && adapter2 != null)
        {
            adapter.clearItems();
            adapter2.setFooterState(3);
            adapter2.notifyDataSetChanged();
        }
    }

    public abstract void loadItems(int offset, int count);

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void refreshAdapter()
    {
        if(adapter2 != null)
            adapter2.notifyDataSetChanged();
        Log.d("fei", "LoadMoreFragment notifyItemChange");
    }

    public void resetLoadMoreState()
    {
        adapter2.setFooterState(0);
    }

    /**
     * Offset from the last applied page and the start of the next load; while it is 0,
     * LoadMoreFragmentListener loads nothing.
     */
    public int offset;
    public LoadMoreAdapter adapter2;
}
