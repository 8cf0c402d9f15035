/*
 * Searches on every edit of the box. After each change it logs the keyword, stores it as
 * queryText, resets the result fragment and asks requestQuery for the first 20 results. When the
 * text becomes empty, requestQuery shows the default list again.
 */
package com.zenvira.activity.homeactivity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.zenvira.util.EventLogger;

import logging.Logger;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        EventLogger.logKeywordEvent(newText);
        Log.d("fei","newText:"+newText);
        activity.queryText=newText;
        activity.searchResultFragment.finishRefresh();
        Logger.debug("mDefaultAdapter", "mDefaultAdapter request ");
        activity.requestQuery(activity.queryText,0,20);


    }
}
