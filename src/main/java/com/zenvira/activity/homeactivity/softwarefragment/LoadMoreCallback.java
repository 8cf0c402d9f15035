/*
 * Load-more hook for SoftwareListFragment. When the adapter asks for more rows, it requests the
 * current category from the stored offset, using the fragment's page size, through loadDetails.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import com.zenvira.activity.homeactivity.decoration.OnLoadMoreListener;

class LoadMoreCallback implements OnLoadMoreListener {
    final SoftwareListFragment fragment;

    LoadMoreCallback(SoftwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadDetails(fragment.currentType, fragment.offset, fragment.pageSize);
    }
}
