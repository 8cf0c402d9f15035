/*
 * Screen that lists the apps of one category under a row of up to eight sub-category tabs.
 * onCreate sets the layout, then initViews wires the title bar, the error view and the tabs.
 * initData then reads "title" and "cid" from the intent and puts a PageLoadListener into the list
 * container. Both that fragment's page requests and the tab clicks go through loadChildInfo, whose
 * FeiLeiInfoCallback fills the list and relabels the tabs. categoryId, loadMoreHelper,
 * categoryTabs and childHeads are package-private state shared with those helpers. DownloadAppInfo
 * events posted while the screen is resumed refresh the download entry.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.helper.DownloadEntry;
import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;
import com.zenvira.activity.homeactivity.search.DefaultSearchAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildHead;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildInfo;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.view.TopTitleLayoutWithDownloadCentre;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SoftFenLeiDetailsActivity extends BaseActivity {

    /**
     * Built over the window's decor view; refreshDownloadState redraws it without animation.
     */
    public DownloadEntry pageHelper;
    private LinearLayout rootView;
    private TopTitleLayoutWithDownloadCentre titleLayout;

    /**
     * The current category: it starts as the intent's "cid", tab clicks overwrite it, and
     * PageLoadListener reads it for each page.
     */
    String categoryId;
    LoadMoreFragment loadMoreHelper;
    View headerView;
    DefaultSearchAdapter searchHelper;

    /**
     * Filled once by bindCategoryTabs in order text0 to text7, so position i is the tab
     * FeiLeiInfoCallback uses for head i.
     */
    List<TextView> categoryTabs = new ArrayList<TextView>();
    /**
     * Replaced wholesale by each FeiLeiInfoCallback response.
     */
    ArrayList<ChildHead> childHeads = new ArrayList<ChildHead>();

    TextView categoryTab0;
    TextView categoryTab1;
    TextView categoryTab2;
    TextView categoryTab3;
    TextView categoryTab4;
    TextView categoryTab5;
    TextView categoryTab6;
    TextView categoryTab7;

    /**
     * Must run before initData, which uses titleLayout and searchHelper created here.
     */
    private void initViews() {
        titleLayout = (TopTitleLayoutWithDownloadCentre) findViewById(R.id.titleTop);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        final RelativeLayout relativeLayout = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        relativeLayout.setOnClickListener(new BackClickListener(this));
        titleLayout.getRightlayout().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setBackgroundResource(R.drawable.search_big);
        titleLayout.getRight_image2().setOnClickListener(new ActivitySearchClickListener(this));
        pageHelper = new DownloadEntry(SoftFenLeiDetailsActivity.this, getWindow().getDecorView());

        searchHelper = new DefaultSearchAdapter();
        rootView = (LinearLayout) findViewById(R.id.rootview);
        // The reload listener restores the view and reruns initData when the error view is tapped.
        bindVaryView(rootView, new ReloadClickListener(this));
        headerView = findViewById(R.id.feileitop);
        // Runs last because the tab lookups search inside headerView, which is found just above.
        bindCategoryTabs();
    }

    private void refreshDownloadState() {
        pageHelper.refreshWithoutAnimation(this);
    }

    private void bindCategoryTabs() {
        categoryTab0 = (TextView) headerView.findViewById(R.id.text0);
        categoryTabs.add(categoryTab0);
        categoryTab1 = (TextView) headerView.findViewById(R.id.text1);
        categoryTabs.add(categoryTab1);
        categoryTab2 = (TextView) headerView.findViewById(R.id.text2);
        categoryTabs.add(categoryTab2);
        categoryTab3 = (TextView) headerView.findViewById(R.id.text3);
        categoryTabs.add(categoryTab3);
        categoryTab4 = (TextView) headerView.findViewById(R.id.text4);
        categoryTabs.add(categoryTab4);
        categoryTab5 = (TextView) headerView.findViewById(R.id.text5);
        categoryTabs.add(categoryTab5);
        categoryTab6 = (TextView) headerView.findViewById(R.id.text6);
        categoryTabs.add(categoryTab6);
        categoryTab7 = (TextView) headerView.findViewById(R.id.text7);
        categoryTabs.add(categoryTab7);
    }

    /**
     * getExtras() must be non-null, so the starting intent has to carry extras with "title" and
     * "cid".
     */
    final void initData() {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        categoryId = bundle.getString("cid");
        titleLayout.getTxt_left_city().setText(title);
        searchHelper.setItemClickListener(new SearchItemClickListener(this));
        loadMoreHelper = new PageLoadListener(this);
        // replace swaps in a fresh PageLoadListener, so a reload drops the old fragment along with
        // its paging state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, loadMoreHelper).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feileidetails);
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here balances the register in onResume, so events arrive only while the
        // screen is resumed.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        MobclickAgent.onResume(this);
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo; only the arrival
     * matters and the event's content is not read.
     */
    public void onEventMainThread(DownloadAppInfo appInfo) {
        refreshDownloadState();
    }

    /**
     * Each call sends one request and refreshes the download state at once, without waiting for
     * the response.
     */
    void loadChildInfo(String categoryId, int offset, int count) {
        RequestCenter.loadChildInfo(categoryId, offset, count,
                new FeiLeiInfoCallback(this, ChildInfo.class, this));
        refreshDownloadState();
    }
}
