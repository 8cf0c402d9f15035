/*
 * Search page: all of RecLoadMoreItem's paging fields plus keywords as read-only text.
 */
package com.zenvira.request.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;

/**
 * A page of search results, with the keywords the server answered for.
 */
public class SearchLoadMoreItem extends RecLoadMoreItem {
    String keywords;

    public String getKeywords() {
        return keywords;
    }
}
