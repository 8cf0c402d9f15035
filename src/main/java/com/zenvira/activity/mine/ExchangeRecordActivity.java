/*
 * Displays the user's exchange records in a RecyclerView, loading them page by page. onCreate sets
 * up the layout, the toolbar and a refresh listener for the vary view. It wraps the record
 * adapter, which shares the records list, in a LoadMoreAdapter, then requests the first 20 records
 * starting at index 0. Results are handled by request and listener objects that are given this
 * activity.
 */
package com.zenvira.activity.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.decoration.LinearDividerDecoration;
import com.zenvira.activity.homeactivity.decoration.LoadMoreAdapter;
import com.zenvira.activity.mine.bean.ExchangeRecordItem;
import com.zenvira.activity.mine.bean.ExchangeRecordResp;
import com.zenvira.request.RequestCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ExchangeRecordActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;

    ArrayList<ExchangeRecordItem> records = new ArrayList<>();
    ExchangeRecordAdapter adapter;
    LoadMoreAdapter adapterWrapper;

    void requestData(int index, int count) {
        ExchangeRecordRequest req = new ExchangeRecordRequest(this, ExchangeRecordResp.class, this);
        RequestCenter.loadExchangeRecords(index, count, req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        initToolbar(true);
        bindVaryView(rv, new ExchangeRecordRefreshListener(this));

        adapter = new ExchangeRecordAdapter(records);
        // The wrapper attaches the load-more listener to rv, and rv is given the wrapper rather
        // than the inner adapter.
        adapterWrapper = new LoadMoreAdapter(adapter);
        adapterWrapper.attach(rv, new ExchangeRecordLoadMoreListener(this));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapterWrapper);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.divider_item_same, null);
        rv.addItemDecoration(new LinearDividerDecoration(divider));
        requestData(0, 20);
    }

    /**
     * The analytics pause and resume calls are paired with the lifecycle so that each visible
     * period is counted as a session.
     */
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
