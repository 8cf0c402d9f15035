/*
 * Shows the apps that IgnoredAppStore marks as ignored in a RecyclerView, one card per app. Each
 * AppInfos is tagged with the ignore item type and wrapped alone in a NormalBaseBean of type
 * "msglist" for SoftwareListAdapter. An item click takes the app out of the store and the list. An
 * item action opens the system uninstall screen for that package, and the title keeps the count in
 * step. A receiver on "intent.refeash" lives from onCreate to onDestroy.
 */
package com.zenvira.activity.settingactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.model.AppInfos;
import com.zenvira.util.IgnoredAppStore;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IngoreApkActivity extends Activity implements View.OnClickListener, ItemListener {
    private TopTitleLayout titleLayout;
    private RecyclerView recyclerView;
    private SoftwareListAdapter adapter;
    private ArrayList<NormalBaseBean> ignoredBeans;
    private ImageView emptyImage;

    /**
     * Binds views and gives the RecyclerView a vertical linear layout manager; loadData needs both
     * recyclerView and emptyImage in place.
     */
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("已忽略");
        RelativeLayout backtabLayout = (RelativeLayout) titleLayout
                .findViewById(R.id.lefttab);
        backtabLayout.setOnClickListener(new IgnoreApkCancelClickListener(IngoreApkActivity.this));

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        emptyImage = (ImageView) findViewById(R.id.noshowingore);
    }

    /**
     * Needs a non-null ignoredBeans; it is only called after a non-empty load or a removal.
     * Removing the last item shows "已忽略(0)" and the empty image.
     */
    private void updateTitle() {
        titleLayout.getTxt_left_city().setText("已忽略(" + ignoredBeans.size() + ")");
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (ignoredBeans == null || ignoredBeans.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    /**
     * On an empty or null store this returns early, leaving ignoredBeans and adapter null (rows
     * from an earlier load are dropped). updateEmptyView accepts a null list and shows the empty
     * image.
     */
    public void loadData() {
        List<AppInfos> tempList = IgnoredAppStore.getIgnoredApps();
        if (tempList == null || tempList.size() <= 0) {
            ignoredBeans = null;
            recyclerView.setAdapter(null);
            updateEmptyView();
            return;
        }
        ignoredBeans = new ArrayList<>();
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                NormalBaseBean bean = new NormalBaseBean();
                // Each bean carries a one-element list, and the item type is set on the object the
                // store returned before wrapping it.
                ArrayList templist = new ArrayList();
                tempList.get(i).setItemtype(AppInfos.ingoreType);
                templist.add(tempList.get(i));
                bean.setType("msglist");
                bean.setList(templist);
                ignoredBeans.add(bean);
            }
            adapter = new SoftwareListAdapter(ignoredBeans,
                    NormalBaseBean.class, this);
            recyclerView.setAdapter(adapter);
            updateTitle();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(Object obj, int position) {
        if (obj instanceof AppInfos) {
            AppInfos info = (AppInfos) obj;
            IgnoredAppStore.removeIgnoredApp(info.getPackagename());
            ignoredBeans.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyDataSetChanged();
            updateTitle();
        }
    }

    @Override
    public void onItemAction(Object obj, String... packagestr) {
        String urlpath = "package:" + ((AppInfos) obj).getPackagename();
        Log.d("MarketDEBUG_DELETE_PKG", urlpath);
        Uri uri = Uri.parse(urlpath);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(Object var, int position) {

    }

    private BroadcastReceiver refreshReceiver = new IgnoreApkPackageRemovedReceiver(IngoreApkActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ingoreapkactivity);
        initViews();
        loadData();
        registerReceiver(refreshReceiver, new IntentFilter("intent.refeash"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
