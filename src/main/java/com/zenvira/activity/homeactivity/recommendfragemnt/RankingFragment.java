/*
 * Ranking list that reuses RecommendPage's list and paging views but fills them in a single load.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

import java.util.ArrayList;

/**
 * 排行榜. Subclasses load a whole ranking at once through RecommendRequest.
 */
public class RankingFragment extends RecommendPage {

    /**
     * A whole list leaves nothing to page in, so the footer shows "no data".
     */
    @Override
    public void setItems(ArrayList<ExcellentItem> items) {
        super.setItems(items);
        // Set after every load, including one that brings no items.
        adapter2.setFooterState(2);
    }
}
