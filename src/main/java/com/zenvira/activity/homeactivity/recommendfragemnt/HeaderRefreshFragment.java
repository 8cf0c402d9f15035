/*
 * Drives the main recommend list. Each first-page load cycles through five server pages, later
 * pages load silently by offset, and a banner at the top of the list auto-scrolls. While the
 * fragment is resumed, a Timer runs a task every 4 seconds. RefreshTimerTask and RefreshHandler
 * pass a tick from the timer thread to uiHandler, which calls refreshHeader on the handler's
 * thread. Responses can be saved as JSON in preferences and read back with loadCachedResponse.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.BannerPagerHolder;
import com.zenvira.application.MkApplication;
import com.zenvira.request.RequestCenter;
import com.zenvira.view.PulFrameLayout;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.Timer;
import java.util.TimerTask;

/** 首页推荐模块主列表页 */
public class HeaderRefreshFragment extends LoadMoreFragment {
    private Timer refreshTimer;
    /**
     * Counts first-page loads; only its value modulo pageLimit is used.
     */
    private int pageCounter=0;
    private final int pageLimit = 5;
    protected PulFrameLayout pullLayout;

    /**
     * Created along with the fragment, so its messages run on the thread that constructed the
     * fragment.
     */
    Handler uiHandler = new RefreshHandler(this);
    /**
     * Replaced by a new task in each onResume, because a cancelled TimerTask cannot be scheduled
     * again.
     */
    private TimerTask scrollTask = new RefreshTimerTask(this);

    void cacheResponse(RcLoadMoreResponse rcLoadMoreResponse) {
        if(rcLoadMoreResponse != null) {
            Gson gson = new Gson();
            String json = gson.toJson(rcLoadMoreResponse);
            MkApplication.getInstance().getPrefs().putString("recommend_refresh", json).commit();
        }
    }

    final void refreshHeader() {
        // The banner holder is looked up only when the first visible item is position 0; when the
        // list is scrolled away, the tick does nothing.
        int count = adapter2.getFirstVisibleItem();
        if(count == 0) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(count);
            if(holder instanceof BannerPagerHolder){
                ((BannerPagerHolder) holder).autoScroll();
            }
        }
    }

    final RcLoadMoreResponse loadCachedResponse(){
        String cachedContent =  MkApplication.getInstance().getPrefs().getString("recommend_refresh");
        RcLoadMoreResponse rcLoadMoreResponse= null;
        // A missing or empty cache, or JSON that fails to parse, makes this return null.
        if(!TextUtils.isEmpty(cachedContent)) {
            try {
                rcLoadMoreResponse = (new Gson()).fromJson(cachedContent, RcLoadMoreResponse.class);
            } catch (Exception e) {

            }
        }
        return rcLoadMoreResponse;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_refresh_top_padding;
    }

    @Override
    public void loadItems(int offset, int size) {
        if(offset == 0){
            // Cycles through pages 1 to 5: counter 0 gives page 1, counter 4 gives page 5, and
            // counter 5 wraps back to page 1.
            int currentPage = pageCounter % pageLimit +1;
            Log.d("tester","currentPage = " +currentPage);
            RequestCenter.loadRecommendPage(currentPage,new LoadMoreRequest(this, RcLoadMoreResponse.class, getActivity()));

            pageCounter++;
        }else {
            // Offsets above zero use the silent request and leave pageCounter unchanged.
            RequestCenter.loadRecommendList(offset, size, new LoadMoreSilentRequest(this, RcLoadMoreResponse.class, getActivity()));
        }
    }

    @Override
    protected void onContentViewReady(View rootView) {
        pullLayout= (PulFrameLayout) rootView.findViewById(R.id.rotate_header_list_view_frame);
        pullLayout.setPtrHandler(new PullRefreshChecker(this));
        pullLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new ExcellentItemDivider(this, adapter2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Expects onResume to have created the timer; cancelling it and dropping the reference
        // stops further ticks.
        refreshTimer.cancel();
        refreshTimer=null;
        scrollTask.cancel();

        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer =new Timer("vp");
        scrollTask = new HandlerTickTask(this);
        // A delay of 0 fires the first tick at once, then one every 4000 ms.
        refreshTimer.schedule(scrollTask, 0, 4000);

        MobclickAgent.onPageStart(this.getClass().getName());
    }
}
