/*
 * Search result page: adds a SearchLoadMoreItem payload to what BaseResultData already holds.
 */
package com.zenvira.request.bean;

/**
 * 索引和应用搜索结果分页
 */
public class SearchLoadMoreResp extends BaseResultData {
    SearchLoadMoreItem data;

    public SearchLoadMoreItem getData() {
        return data;
    }

    public void setData(SearchLoadMoreItem data) {
        this.data = data;
    }
}
