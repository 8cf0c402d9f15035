/*
 * Receives the suggestion groups for the empty search screen. On a parsed reply it restores the
 * normal view, gives the data to the default adapter, refreshes the adapter and shows the list.
 * With no network it hides the keyboard and shows the network error view.
 */
package com.zenvira.activity.homeactivity.search;

import android.content.Context;

import com.zenvira.activity.homeactivity.search.bean.SearchDefaultResponse;
import com.zenvira.request.ToastRequest;

import logging.Logger;

class DefaultRequestCallback extends ToastRequest<SearchDefaultResponse> {
    final SearchActivity activity;
    DefaultRequestCallback(SearchActivity activity, Class<SearchDefaultResponse> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onParsed(SearchDefaultResponse response) {
        Logger.debug("requestDefault", "onJsonResponse");

        activity.restoreView();

        activity.defaultAdapter.setData(response.getData());
        activity.defaultAdapter.notifyDataSetChanged();
        activity.showDefaultResults();
    }

    @Override
    protected void showNoNetworkToast() {
        activity.hideKeyboard();
        activity.showNetworkError();
    }
}
