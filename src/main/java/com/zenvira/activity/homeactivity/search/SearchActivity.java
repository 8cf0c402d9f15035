/*
 * Search screen where three views share one area: the default suggestion list and two fragments,
 * one for paged results and one for recommendations when nothing matched. Typing, the search key,
 * the search icon and suggestion taps all end in requestQuery or requestSearch. Their
 * SearchResultCallback then chooses which view to show. queryText holds the current query; the
 * callback compares replies against it, and it survives recreation through the saved state. While
 * paused, the show methods skip fragment transactions, because commit() after the state is saved
 * throws IllegalStateException.
 */
package com.zenvira.activity.homeactivity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultResponse;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.SearchLoadMoreResp;
import com.zenvira.util.EventLogger;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.EditTextWithClearBtn;
import com.zenvira.view.loading.IViewHelperController;
import com.zenvira.view.loading.SearchViewHelperController;
import com.umeng.analytics.MobclickAgent;

import logging.Logger;

public class SearchActivity extends BaseActivity  {
    Toolbar toolbar2;
    RecyclerView resultsList;
    DefaultSearchAdapter defaultAdapter;
    LoadMoreFragment searchResultFragment;
    public EditTextWithClearBtn searchEditText;
    ImageView searchIcon;
    protected String queryText;
    /**
     * Set in onPause and cleared in onResume. While it is true, the show methods leave the
     * fragments as they are.
     */
    private boolean paused;


    /**
     * Used by the text watcher. An empty query shows the default list; any other query asks
     * searchLoadMore for the page that starts at offset.
     */
    void requestQuery(String query,int offset,int limit) {
        if (TextUtils.isEmpty(query)) {
            showDefaultResults();
        } else {
            Logger.debug("mDefaultAdapter", "mDefaultAdapter requestQueryNormal ");
            RequestCenter.searchLoadMore(query,offset,limit, new SearchResultCallback(this,offset, SearchLoadMoreResp.class, this));

        }

    }

    /**
     * Same flow as requestQuery but through searchLoadMoreAlt. Used by the search key, the search
     * icon, suggestion taps and the result fragment's paging.
     */
    final void requestSearch(String query,int offset,int limit) {



        if (TextUtils.isEmpty(query)) {
            showDefaultResults();
        } else {
            Logger.debug("mDefaultAdapter", "mDefaultAdapter request ");
            RequestCenter.searchLoadMoreAlt(query, offset, limit, new SearchResultCallback(this,offset, SearchLoadMoreResp.class, this));

        }


    }
    /**
     * searchIcon must already be found before this runs, as onCreate ensures, because this method
     * sets its click listener.
     */
    private void initSearchBox() {
        searchEditText = (EditTextWithClearBtn) findViewById(R.id.search);
        searchEditText.setIme(EditorInfo.IME_ACTION_SEARCH, new SearchEditorActionListener(this),
                new SearchTextWatcher(this));
        searchIcon.setOnClickListener(new SearchButtonClickListener(this));

    }



    /**
     * Puts the results on top: the default list becomes invisible, the result fragment shows and
     * the no-result fragment hides.
     */
    final void showResultList() {

        if(searchResultFragment == null||noResultFragment==null||paused){
            return;
        }
        resultsList.setVisibility(View.INVISIBLE);
        getSupportFragmentManager().beginTransaction().show(searchResultFragment).hide(noResultFragment).commit();

    }



    /**
     * The default list is hidden before the check here, so it goes away even when the fragment
     * step is skipped.
     */
    final void showNoResult() {
        resultsList.setVisibility(View.INVISIBLE);
        if(searchResultFragment == null||noResultFragment==null||paused){
            return;
        }

        getSupportFragmentManager().beginTransaction().hide(searchResultFragment).show(noResultFragment).commit();
    }




    /**
     * Hook run near the end of onCreate, after the search box is set up; subclasses read their
     * intent extras here.
     */
    protected void onPrepare(){

    }






    RecommendBaseFragment noResultFragment;




    /**
     * Loads the suggestion groups; DefaultRequestCallback fills the adapter and shows them.
     */
    final void requestDefaultList() {

        RequestCenter.loadSearchDefault(new DefaultRequestCallback(this,SearchDefaultResponse.class, this));
    }


    @Override
    protected IViewHelperController createVaryViewHelper(View view) {
        return new SearchViewHelperController(view);
    }

    /**
     * The default list is made visible before the check, so it appears even while paused, when
     * hiding the fragments is skipped.
     */
    protected void showDefaultResults() {
        resultsList.setVisibility(View.VISIBLE);
        if(searchResultFragment == null||noResultFragment==null||paused){
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(searchResultFragment).hide(noResultFragment).commit();
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getEt().getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar2 = (Toolbar) findViewById(R.id.toolbar);
        toolbar2.setBackgroundColor(SkinColorLoader.getSkinColor("main_green"));
        searchIcon = (ImageView) findViewById(R.id.iv_search);

        setSupportActionBar(toolbar2);
        findViewById(R.id.lefttab).setOnClickListener(new BackClickListener(this));


        resultsList = (RecyclerView) findViewById(R.id.default_list);
        defaultAdapter = new DefaultSearchAdapter();
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setAdapter(defaultAdapter);
        defaultAdapter.setItemClickListener(new DefaultItemClickListener(this));
        // On first creation, both fragments are added to the same container under fixed tags.
        // After recreation, the FragmentManager has already restored them, so they are found by
        // those tags and the saved query is read back.
        if (savedInstanceState == null) {
            searchResultFragment = new SearchResultFragment();

            noResultFragment = new NoResultFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.fl, searchResultFragment, "mSearchResultView").commit();

            getSupportFragmentManager().beginTransaction().add(R.id.fl, noResultFragment, "mNoResultView").commit();

        }else {
            searchResultFragment = (LoadMoreFragment) getSupportFragmentManager().findFragmentByTag("mSearchResultView");

            noResultFragment = (NoResultFragment) getSupportFragmentManager().findFragmentByTag("mNoResultView");

            queryText = savedInstanceState.getString("mQueryText");
        }

        Logger.debug("fei","mQueryText = "+queryText);

        initSearchBox();

        // With no query the suggestions load. With a restored query, the text goes back into the
        // box.
        if (TextUtils.isEmpty(queryText)) {
            showDefaultResults();
            requestDefaultList();
        }else {
            searchEditText.getEt().setText(queryText);
        }

        onPrepare();
        // The retry listener bound here requests the suggestion list again after an error.
        bindVaryView(resultsList, new RetryClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.searchOutEvent);

        // From here until onResume, the show methods skip fragment transactions.
        paused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.searchInEvent);
        paused = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so that onCreate can restore the query and skip the default request.
        outState.putString("mQueryText",queryText);

    }
}
