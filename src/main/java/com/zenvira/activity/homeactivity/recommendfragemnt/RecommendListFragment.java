/*
 * Tab page list that loads recommendations for one category, taken from the "type" argument in
 * onCreate. It passes size and offset to the request and hands the results to LoadMoreCallback2.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Bundle;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.RequestCenter;

public class RecommendListFragment extends LoadMoreFragment {
    /**
     * Stays null when the fragment has no arguments, and is then sent as null.
     */
    private String category = null;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }

    @Override
    public void loadItems(int offset, int size) {
        RequestCenter.loadRecommendByTag(category, size, offset, new LoadMoreCallback2(this, RcLoadMoreResponse.class, getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            category = getArguments().getString("type");
        }
    }
}
