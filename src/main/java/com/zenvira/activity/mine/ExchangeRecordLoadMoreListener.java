/*
 * Requests the next page of exchange records when the list asks for more.
 */
package com.zenvira.activity.mine;

import com.zenvira.activity.homeactivity.decoration.OnLoadMoreListener;

class ExchangeRecordLoadMoreListener implements OnLoadMoreListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordLoadMoreListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The offset is the count already loaded, so with 40 records it asks for records 40 to 59.
        activity.requestData(activity.records.size(), 20);
    }
}
