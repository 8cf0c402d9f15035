/*
 * Reloads the exchange record list from the start when its view is clicked.
 */
package com.zenvira.activity.mine;

import android.view.View;

class ExchangeRecordRefreshListener implements View.OnClickListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Offset 0 and page size 20 match the first page of a fresh load.
        activity.requestData(0, 20);
    }
}
