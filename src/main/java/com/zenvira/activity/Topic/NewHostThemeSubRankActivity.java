/*
 * Ranking screen whose list pages through the new-account ranking. SubRankFragment asks for pages
 * through loadPage, each reply arrives in HotNewSubListCallback, and bindData feeds it to the
 * load-more fragment.
 */
package com.zenvira.activity.Topic;

import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.HotNewSubListResponse;
import com.zenvira.application.MkApplication;
import com.zenvira.request.RequestCenter;

/**
 * 新推号排行榜
 */
public class NewHostThemeSubRankActivity extends BaseTopicRankActivity {
    HotNewSubListResponse hotNewSubResponse;

    @Override
    protected void loadData() {
        // A full reload starts over at offset 0 with a page size of 20.
        loadPage(0, 20);
    }

    @Override
    public RecommendBaseFragment createFragment() {
        return new SubRankFragment();
    }

    @Override
    protected void bindData() {
        ((LoadMoreFragment) fragment).applyLoadMoreResult(hotNewSubResponse.getData());
        // The header image is set again from every page that arrives.
        MkApplication.getInstance().getImageLoader().displayImage(hotNewSubResponse.getData().getTopicHead()
            .getImgurl(), headImage, 0);

    }

    void loadPage(int offset, int limit) {
        RequestCenter.loadHotNewSubList(offset, limit, typeName,
            new HotNewSubListCallback(this, HotNewSubListResponse.class, this));
    }
}
