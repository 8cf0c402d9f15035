/*
 * Shared base for the topic ranking screens: it reads the topic's identity from the launching
 * intent, hosts the list fragment the subclass creates, and fades the toolbar as the header
 * collapses. Subclasses supply loadData, createFragment and bindData. Their request callbacks call
 * toggleLoading to switch between the list and the network error view, and a retry click on that
 * view calls loadData again. The paused flag, set in onPause and cleared in onResume, keeps
 * fragment transactions from being committed while the screen is not in the foreground.
 */
package com.zenvira.activity.Topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.search.SearchActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util.EventLogger;
import com.zenvira.util.ShareLauncher;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.view.loading.VaryViewSetting;

/**
 * 专题排行榜基类
 */
public abstract class BaseTopicRankActivity extends BaseActivity {

    /**
     * All are filled from intent extras in onCreate; typeName is also appended to the share link,
     * and parentType picks the menu.
     */
    protected String typeName, parentType, title, itemId, description, iconUrl;
    protected RecommendBaseFragment fragment;
    protected ImageView headImage;
    protected AppBarLayout appBarLayout;

    private void initHeadView() {
        initToolbar(true);
        headImage = (ImageView) findViewById(R.id.iv_head);
    }

    /**
     * Passing true means the data could not be loaded: the fragment is hidden and the network
     * error view shown. Passing false restores the normal view and shows the fragment again. While
     * paused, the hide or show is skipped because committing a transaction after state is saved
     * throws, so the fragment keeps its previous visibility.
     */
    protected void toggleLoading(boolean loading) {
        if (loading) {
            if (!paused)
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            showNetworkError();
        } else {
            restoreView();
            if (!paused)
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    protected abstract void loadData();

    public abstract RecommendBaseFragment createFragment();

    protected abstract void bindData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_rank);
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the screen is closed through
        // onBackPressed.
        if (intent != null) {
            typeName = intent.getStringExtra("typename");
            title = intent.getStringExtra("title");
            parentType = intent.getStringExtra("parenttype");
            itemId = intent.getStringExtra("id");
            description = intent.getStringExtra("description");
            iconUrl = intent.getStringExtra("iconurl");
            setTitle(title);
            initHeadView();
            // The subclass's fragment must exist before the transaction below adds it into
            // R.id.fl.
            fragment = createFragment();
            appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
            appBarLayout.addOnOffsetChangedListener(new ToolbarAlphaListener(this));
            getSupportFragmentManager().beginTransaction().add(R.id.fl, fragment).commit();
            bindVaryView(findViewById(R.id.network_error), new RetryClickListener(this), new VaryViewSetting
                (-90));
        } else
            onBackPressed();
    }

    private boolean visible = true;

    public void setMenuVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The IndexSingle parent type gets menu_sub_rank and any other type gets menu_zhuti_rank.
        // Once setMenuVisible(false) has been called, no menu is inflated.
        if (visible && parentType.equals("IndexSingle") && parentType.equals("IndexSingle")) {
            getMenuInflater().inflate(R.menu.menu_sub_rank, menu);
            return true;
        } else if (visible) {
            getMenuInflater().inflate(R.menu.menu_zhuti_rank, menu);
            return true;
        }
        return false;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (id == R.id.share) {
            EventLogger.logShare(MkApplication.getInstance().getPackageName());
            // The share link is ApiUrls2.topicShareUrl followed directly by typeName, with the
            // title and description as text and iconUrl as the image.
            ShareLauncher.shareIfNetworkAvailable(
                this,
                title,
                description,
                ApiUrls2.topicShareUrl + typeName, iconUrl, "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean paused;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    public ImageView getHeadImage() {
        return headImage;
    }

    public String getParentType() {
        return parentType;
    }
}
