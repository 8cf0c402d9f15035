/*
 * Reacts to a tap on a suggestion chip by putting the chip's title in the search box and searching
 * for it.
 */
package com.zenvira.activity.homeactivity.search;

import android.text.TextUtils;

import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem.SearchDefaultChildItem;

import logging.Logger;

class DefaultItemClickListener implements OnDefaultItemClickListener {
    final SearchActivity activity;
    DefaultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(SearchDefaultChildItem item) {

        // An empty title does nothing. Otherwise the cursor moves to the end of the text, the
        // keyboard closes and the first page of 20 results is requested.
        if (!TextUtils.isEmpty(item.getTitle())) {
            activity.searchEditText.setTextIgnoreCallback(item.getTitle());
            activity.searchEditText.getEt().setSelection(item.getTitle().length());
            activity.hideKeyboard();
            Logger.debug("mDefaultAdapter", "mDefaultAdapter request ");
            activity.queryText=item.getTitle();
            activity.requestSearch(activity.queryText,0,20);

        }
    }
}
