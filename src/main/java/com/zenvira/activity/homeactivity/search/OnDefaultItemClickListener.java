/*
 * Callback that the default adapter calls with the child item behind a tapped chip.
 */
package com.zenvira.activity.homeactivity.search;

import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem.SearchDefaultChildItem;

public interface OnDefaultItemClickListener {
    void onItemClick(SearchDefaultChildItem item);
}
