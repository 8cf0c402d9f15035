/*
 * Scroll-to-end listener that asks the fragment for the next 20 items from its current offset, but
 * only once that offset is non-zero.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.decoration.OnLoadMoreListener;

class LoadMoreFragmentListener
 implements OnLoadMoreListener
{

    LoadMoreFragmentListener(LoadMoreFragment loadMoreFragment)
    {
        fragment = loadMoreFragment;
    }

    @Override
    public void onLoadMore()
    {
        if(fragment.offset != 0)
            fragment.loadItems(fragment.offset, 20);
    }

    final LoadMoreFragment fragment;
}
