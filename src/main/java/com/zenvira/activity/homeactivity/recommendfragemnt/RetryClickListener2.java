/*
 * Retry button handler that reloads the fragment's first page by asking loadItems for 20 items
 * from offset 0.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

class RetryClickListener2
 implements android.view.View.OnClickListener
{

    RetryClickListener2(LoadMoreFragment loadMoreFragment)
    {
        fragment = loadMoreFragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loadItems(0, 20);
    }

    final LoadMoreFragment fragment;
}
