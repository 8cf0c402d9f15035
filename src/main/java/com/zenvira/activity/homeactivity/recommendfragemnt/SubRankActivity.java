/*
 * Screen for one ranking category, opened from a RankingMainpic item with "parentType" and "name"
 * extras. onCreate reads the extras, sets the title and asks RequestCenter for the sub-rank types
 * with a SubRankRequestCallback. showRankTabs turns a list of sub-ranks into ViewPager tabs, each
 * a RecommendListFragment. The rank name is also logged on every resume and pause with
 * MobclickAgent and EventLogger.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.SubRankTypeResponse;
import com.zenvira.activity.homeactivity.search.SearchActivity;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util2.StatEvents;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubRankActivity extends BaseActivity {
    private String parentType;
    private String rankName;

    /**
     * A null or empty list returns early and leaves the pager and tab strip untouched. Otherwise
     * it builds one page per item, in list order.
     */
    void showRankTabs(ArrayList<SubRankTypeResponse.SubRankItem> list) {
        if (list == null || list.size() == 0) return;
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < list.size(); i++) {
            SubRankTypeResponse.SubRankItem item = list.get(i);
            // Each fragment gets the sub-rank's typename under the "type" argument; the item title
            // becomes the tab label.
            pages.add(FragmentPagerItem.of(item.getTitle(), RecommendListFragment.class, new Bundler().putString("type", item.getTypename())
                    .get()));
        }
        // Binds the adapter to the pager before setViewPager, so the tab strip can read the pages
        // from it.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The indicator and default tab text both use the skin color "main_green".
        viewPagerTab.setSelectedIndicatorColors(SkinColorLoader.getSkinColor("main_green"));
        viewPagerTab.setCustomTabView(R.layout.subtitle_sub_rank, R.id.tv_subtitle);
        viewPagerTab.setDefaultTabTextColor(SkinColorLoader.getSkinColor("main_green"));
        viewPagerTab.setViewPager(viewPager);
    }

    final void loadRankTypes() {
        // Requests the sub-rank types for the current parentType, so the extras must be read
        // before this call.
        RequestCenter.loadSubRankTypes(parentType, new SubRankRequestCallback(this, SubRankTypeResponse.class, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_rank);

        // Binds the "ll" view for vary-view states with a SubRankClickListener holding this
        // activity.
        bindVaryView(findViewById(R.id.ll), new SubRankClickListener(this));

        Intent intent = getIntent();
        // With no intent, the screen backs out and loads nothing, but initToolbar still runs.
        if (intent != null) {
            parentType = intent.getStringExtra("parentType");
            rankName = intent.getStringExtra("name");
            setTitle(rankName);
            loadRankTypes();

        } else {
            onBackPressed();
        }
        initToolbar(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zhuti_rank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The search item opens SearchActivity and the home button acts as back; both report the
        // item as handled.
        if (id == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else
            return super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Logs a close event named by StatEvents.closePrefix plus the rank name, matching the open
        // event logged in onResume.
        EventLogger.logTagEvent(StatEvents.closePrefix + rankName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix + rankName);
    }
}
