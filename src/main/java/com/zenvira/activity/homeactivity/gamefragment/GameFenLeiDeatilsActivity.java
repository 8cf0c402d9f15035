/*
 * Screen that lists the apps of one category, with a row of up to eight sub-category tabs above a
 * paged list. onCreate builds the title bar, tabs and error view. initData then reads the title
 * and category id from the launching Intent and installs a LoadMoreListener fragment. That
 * fragment asks loadCategory for pages, and ChildInfoCallback fills the list and relabels the tabs
 * from each response. Tab clicks change categoryId and reload from offset 0. While the screen is
 * resumed, it listens on EventBus for DownloadAppInfo events to keep the download badge current.
 */
package com.zenvira.activity.homeactivity.gamefragment;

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

public class GameFenLeiDeatilsActivity
        extends BaseActivity {

    private TopTitleLayoutWithDownloadCentre titleLayout;
    public DownloadEntry   downloadEntry;
    DefaultSearchAdapter searchHelper;

    private LinearLayout rootView;

    LoadMoreFragment listFragment;
    /**
     * Category currently shown. It starts as the Intent's "cid" extra and is overwritten by tab
     * clicks; every page request and the tab highlight read it.
     */
    String categoryId;

    View tabsHolderView;

    TextView tab0;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    TextView tab5;
    TextView tab6;
    TextView tab7;

    /**
     * Filled in order text0 to text7 by initTabViews; ChildInfoCallback addresses tabs by index
     * into this list.
     */
    List<TextView> tabViews = new ArrayList<TextView>();

    int selectedIndex = 0;

    /**
     * Replaced by ChildInfoCallback with the heads of the latest response.
     */
    ArrayList<ChildHead> childHeads = new ArrayList<ChildHead>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feileidetails);

        // initTitleBar must run first, because it creates titleLayout and searchHelper, which
        // initData uses.
        initTitleBar();
        initData();
    }

    final void initData() {
        // Requires the launching Intent to carry the extras "title" and "cid".
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        categoryId = bundle.getString("cid");
        titleLayout.getTxt_left_city().setText(title);

        searchHelper.setItemClickListener(new SearchItemListener(this));

        // Loading starts from this fragment: its loadItems calls back into loadCategory with the
        // current categoryId.
        listFragment = new LoadMoreListener(this);

        // replace() swaps out any fragment left in R.id.fl by an earlier initData call, as happens
        // when RefreshClickListener retries.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, listFragment).commit();
    }

    private void initTitleBar() {
        titleLayout = (TopTitleLayoutWithDownloadCentre)findViewById(R.id.titleTop);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(TextView.VISIBLE);
        RelativeLayout leftTab = (RelativeLayout)titleLayout
                .findViewById(R.id.lefttab);
        leftTab.setOnClickListener(new FinishClickListener(this));
        titleLayout.getRightlayout().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setVisibility(View.VISIBLE);
        titleLayout.getRight_image2().setBackgroundResource(
                R.drawable.search_big);
        titleLayout.getRight_image2().setOnClickListener(new SearchOpenListener(
                this));

        // DownloadEntry searches the whole window for its views, so the title bar layout must
        // contain the download icon, count text and background image.
        downloadEntry = new DownloadEntry(this, this.getWindow().getDecorView());
        
        searchHelper = new DefaultSearchAdapter();

        rootView = (LinearLayout)findViewById(R.id.rootview);
        // Hands the root view and a RefreshClickListener to the base class; that listener restores
        // the view and reruns initData.
        bindVaryView(rootView, new RefreshClickListener(this));

        tabsHolderView = findViewById(R.id.feileitop);
        initTabViews();
    }

    private void initTabViews() {
        tab0 = (TextView)tabsHolderView.findViewById(R.id.text0);
        tabViews.add(tab0);

        tab1 = (TextView)tabsHolderView.findViewById(R.id.text1);
        tabViews.add(tab1);

        tab2 = (TextView)tabsHolderView.findViewById(R.id.text2);
        tabViews.add(tab2);

        tab3 = (TextView)tabsHolderView.findViewById(R.id.text3);
        tabViews.add(tab3);

        tab4 = (TextView)tabsHolderView.findViewById(R.id.text4);
        tabViews.add(tab4);

        tab5 = (TextView)tabsHolderView.findViewById(R.id.text5);
        tabViews.add(tab5);

        tab6 = (TextView)tabsHolderView.findViewById(R.id.text6);
        tabViews.add(tab6);

        tab7 = (TextView)tabsHolderView.findViewById(R.id.text7);
        tabViews.add(tab7);
    }

    /**
     * Requests one page of the given category, passing cid, offset and listSize straight to the
     * request. It also refreshes the download badge on every call.
     */
    void loadCategory(String cid, int offset, int listSize) {
        RequestCenter.loadChildInfoAlt(
                cid,
                offset,
                listSize,
                new ChildInfoCallback(this, ChildInfo.class, this));

        refreshDownloadEntry();
    }

    /**
     * EventBus calls this on the main thread for each DownloadAppInfo posted while the activity is
     * registered, that is, between onResume and onPause.
     */
    public void onEventMainThread(DownloadAppInfo appInfo) {
        refreshDownloadEntry();
    }

    /**
     * Uses the variant without animation, so on this screen only the count text changes.
     */
    private void refreshDownloadEntry() {
        downloadEntry.refreshWithoutAnimation(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events are handled only while the screen is
        // in front.
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        MobclickAgent.onResume(this);
    }

}
