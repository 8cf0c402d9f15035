/*
 * Base for recommendation list screens. onCreate builds an empty item list, the adapter from
 * createAdapter, and a DownloadTrackerFactory as downloader with the listener from
 * createDownloadListener. It must therefore run before initViews, which binds that adapter to the
 * RecyclerView, adds dividers from the provider hooks and loads data while the list is empty. Row
 * taps are forwarded to the downloader. While resumed, the fragment is registered on EventBus so
 * each posted DownloadAppInfo reaches downloader.enqueueDownload. Subclasses supply loadData and
 * may swap the layout, adapter, dividers and listener.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.base.BaseFragment;
import com.zenvira.activity.homeactivity.decoration.DividerMarginProvider;
import com.zenvira.activity.homeactivity.decoration.HideBarScrollListener;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.ThreeCardHolder;
import com.zenvira.object.DownloadAppInfo;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import logging.Logger;

import java.util.ArrayList;

public abstract class RecommendBaseFragment extends BaseFragment implements OnItemClickListener {
    /**
     * Public because AppDownloadListener reads it through owner.fragment.
     */
    public RecommendAdapter adapter;
    protected RecyclerView recyclerView;
    protected ArrayList<ExcellentItem> items;
    protected BaseItemHandler downloader;
    protected void onItemChanged(int position, DownloadAppInfo appInfo){
        // Rows currently shown by a ThreeCardHolder are only logged, not notified. Any other
        // position gets notifyItemChanged, including one with no laid-out holder, since the lookup
        // then returns null.
        if (recyclerView.findViewHolderForAdapterPosition(position) instanceof ThreeCardHolder) {
            Log.d("fei", "find ExcellentThreeHolder position" + position);
        } else {
            adapter.notifyItemChanged(position);
            Log.d("fei", "find notifyItemChange position" + position);
        }

        Log.d("Install", "recommendBaseFragment notifyItemChange"+position);

    }

    //item click and download click callback
    @Override
    public void onItemClick(OneItem i) {
        downloader.onItemClick(i);
    }

    @Override
    public void onItemClickAt(OneItem i, int position) {
        downloader.onItemClickAt(i,position);
    }

    @Override
    public void onItemLongClickAt(OneItem i, int position) {
        downloader.onItemLongClickAt(i,position);
    }



    /**
     * The adapter receives the same list object the fragment keeps, then redraws everything.
     */
    public void setItems(ArrayList<ExcellentItem> items) {
        this.items = items;
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts data rows only, so any extra row an adapter appends is excluded; returns 0 when items
     * is null.
     */
    public int getItemCount() {
        return items==null?0:items.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        adapter = createAdapter(this.items);
        // The factory holds this fragment so its per-row listeners can reach adapter and
        // onItemChanged.
        downloader = new DownloadTrackerFactory(this,getActivity());
        downloader.setDownloadListener(createDownloadListener());

    }

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }

    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        adapter.setItemEvents(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //添加我们自定义的divider

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .drawableProvider(createDrawableProvider())
                .marginProvider(createMarginProvider())
                .build());
        recyclerView.setAdapter(adapter);
        //关闭默认动画
        recyclerView.setItemAnimator(null);
        // Loading only when the list is empty means a recreated view reuses rows already fetched
        // instead of fetching them again.
        if (items.size() == 0) {
            loadData();
        }
        recyclerView.addOnScrollListener(new HideBarScrollListener());


        // The retry button re-runs loadData.
        initLoadingView(recyclerView, new RetryClickListener(this));


    }

    protected HorizontalDividerItemDecoration.MarginProvider createMarginProvider(){
        return new DividerMarginProvider(adapter);
    }

    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider(){
        return new SameTypeDividerDrawableProvider(adapter);
    }

    protected RecommendAdapter createAdapter(ArrayList<ExcellentItem> items){
        return new RecommendAdapter(items);
    }
    protected DownloadActionListener createDownloadListener(){
        return new DownloadActionHandler(this);
    }


    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo, including the one
     * DownloadActionHandler posts after a download request.
     */
    public void onEventMainThread(DownloadAppInfo info) {
        Logger.log("fei", "name = " + info.getApkName() + " speed = " + info.getSpeed());
        downloader.enqueueDownload(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so events posted while paused are not
        // delivered.
        EventBus.getDefault().register(this);
        Log.d("fei", "RecommendBaseFragment onResume");
        refreshAdapter();
    }
    protected void refreshAdapter(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        Log.d("Install", "RecommendBaseFragment notifyItemChange");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
