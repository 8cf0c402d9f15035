/*
 * Drives a horizontal RecyclerView of recommended apps. setData wraps each RecommendInfo in its
 * own row bean, installs or refreshes a SoftwareListAdapter and subscribes to EventBus. OneItem
 * clicks go to the handler, action taps open the details screen, and DownloadAppInfo events are
 * passed to the handler. The handler's per-row listeners call updateItemProgress to redraw one
 * row. Subclasses implement onLayoutReady, which runs once after the posted layout step.
 */
package com.zenvira.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.model.RecommendInfo;
import com.zenvira.object.DownloadAppInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public abstract class HorizontalItemHelper implements ItemListener {
    /**
     * Package-visible, so the handler here receives both the item clicks and the download events.
     */
    com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler recommendAdapter;
    private SoftwareListAdapter adapter;
    private Context context;
    private ArrayList<NormalBaseBean> itemBeans;
    private RecyclerView recyclerView;


    public HorizontalItemHelper(Context context, RecyclerView recyclerView) {

        this.context = context;
        this.recyclerView = recyclerView;
        // onLayoutReady is posted to the RecyclerView, so it runs after this constructor and the
        // subclass's have finished. The cast below requires the context to be an Activity.
        setupRecyclerView(context, recyclerView);
        recommendAdapter = new HorizontalItemHandler(this, (Activity) context);
    }

    private void setupRecyclerView(Context context, RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // With no item animator, the frequent notifyItemChanged calls for progress redraw the row
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onLayoutReady();
            }
        });
    }


    public abstract void onLayoutReady();

    public void dispatchItem(OneItem oneItem, int position) {
        recommendAdapter.onItemClickAt(oneItem, position);
    }


    /**
     * The position is both the row index and the index into itemBeans, and each row holds one
     * RecommendInfo at index 0, as setData builds it. A call before setData throws because
     * itemBeans and adapter are still null.
     */
    public void updateItemProgress(DownloadAppInfo appinfo, int position) {
        ((RecommendInfo) itemBeans.get(position).getList().get(0)).setDownloadInfo(appinfo);
        adapter.notifyItemChanged(position);
        Logger.log("HorizontalItemFunction", "updateNormalAdapter position = " + position + " appinfo =" + appinfo.getApkName() + " progress =" + appinfo.getProgress());
    }


    @Override
    public void onItemClick(Object item, int position) {
        if (item instanceof OneItem) {
            dispatchItem((OneItem) item,position);
        }
    }

    @Override
    public void onItemLongClick(Object item, int position) {

    }

    @Override
    public void onItemAction(Object item, String... action) {

        // The cast assumes a RecommendInfo item. The action strings are ignored.
        RecommendInfo info = (RecommendInfo) item;
        Intent intent = new Intent();
        intent.putExtra("packagename",info.getPackagename());
        intent.setClass(context, ItemDetailsActivity.class);
        context.startActivity(intent);
    }

    public void setData(List<RecommendInfo> result) {
        itemBeans = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            NormalBaseBean bean = new NormalBaseBean();
            bean.setType("grideviewitem");
            // Each item records its own index, so the third entry gets position 2, matching its
            // row.
            result.get(i).setPosition(i);
            ArrayList objects = new ArrayList<>();
            objects.add(result.get(i));
            bean.setList(objects);
            itemBeans.add(bean);
        }
        // An adapter already on the view is reused; the cast throws if the view holds an adapter
        // of another type.
        adapter = (SoftwareListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new SoftwareListAdapter(itemBeans, NormalBaseBean.class, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(itemBeans);
            adapter.notifyDataSetChanged();
        }
        // This runs on every setData, but the isRegistered guard means repeated calls subscribe
        // only once. Events keep arriving until unregister2 is called.
        register2();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public SoftwareListAdapter getAdapter() {
        return adapter;
    }

    public void register2() {
        Logger.log("HorizontalItemFunction","onRegister");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister2() {
        Logger.log("HorizontalItemFunction","onUnregister");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus finds this method by its name and delivers each posted DownloadAppInfo on the main
     * thread while the helper is registered.
     */
    public void onEventMainThread(DownloadAppInfo info) {
        Logger.log("HorizontalItemFunction", "name = " + info.getApkName() + " speed = " + info.getSpeed());
        recommendAdapter.enqueueDownload(info);
    }
}
