/*
 * Shows the user's bean balance and a paged log of bean changes, with links to the earning rules
 * and to the exchange screen. onCreate finds the views by id and wraps the log adapter, which
 * shares the beanLogs list, in a LoadMoreAdapter. It then requests the first log page and the VIP
 * info. When needRefresh is true, onResume reloads both from scratch and resets the flag.
 */
package com.zenvira.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.decoration.LinearDividerDecoration;
import com.zenvira.activity.homeactivity.decoration.LoadMoreAdapter;
import com.zenvira.activity.mine.bean.BeanLog;
import com.zenvira.activity.mine.bean.BeanLogResp;
import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.request.RequestCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyBeansActivity extends BaseActivity {

    RecyclerView beanRecycler;
    TextView numView;
    View emptyView;
    ArrayList<BeanLog> beanLogs = new ArrayList<>();
    BeanLogAdapter adapter;
    LoadMoreAdapter adapterWrapper;
    boolean needRefresh;

    void loadBeanLogs(int index, int count) {
        BeanLogRequest request = new BeanLogRequest(this, BeanLogResp.class, this);
        RequestCenter.loadBeanLogs(index, count, request);
    }

    private void loadVipInfo() {
        MyBeansVipInfoRequest request = new MyBeansVipInfoRequest(this, VipInfoResp.class, this);
        RequestCenter.loadVipInfo(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_beans);
        initToolbar(true);

        beanRecycler = (RecyclerView) findViewById(R.id.rv);
        numView = (TextView) findViewById(R.id.tv_num);
        emptyView = findViewById(R.id.empty);
        beanRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BeanLogAdapter(beanLogs);
        adapterWrapper = new LoadMoreAdapter(adapter);
        adapterWrapper.attach(beanRecycler, new MyBeansLoadMoreListener(this));
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_item_same, null);
        beanRecycler.addItemDecoration(new LinearDividerDecoration(divider, true, false));
        beanRecycler.setAdapter(adapterWrapper);
        // The index passed is the number of logs already held. beanLogs is empty at this point, so
        // the request starts at index 0 with a page size of 20.
        loadBeanLogs(beanLogs.size(), 20);

        findViewById(R.id.iv_how2get).setOnClickListener(new MyBeansRulesClickListener(this));
        findViewById(R.id.btn_to_exchange).setOnClickListener(new MyBeansExchangeClickListener(this));

        loadVipInfo();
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
        // Clears the list and notifies the wrapper before reloading, so the view drops its old
        // rows. After the clear the size is 0, so the reload restarts at the first page of 20. The
        // flag is reset so the next resume does not reload again.
        if (needRefresh) {
            loadVipInfo();
            beanLogs.clear();
            adapterWrapper.notifyDataSetChanged();
            loadBeanLogs(beanLogs.size(), 20);
            needRefresh = false;
        }
    }
}
