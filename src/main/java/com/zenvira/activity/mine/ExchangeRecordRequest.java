/*
 * Handles the exchange record reply by filling the activity's shared list or showing the empty or
 * error view. Timeout and missing network are both routed to the activity's network error view in
 * place of the base toast.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.ExchangeRecordResp;
import com.zenvira.request.ToastRequest;

class ExchangeRecordRequest extends ToastRequest<ExchangeRecordResp> {
    final ExchangeRecordActivity activity;

    ExchangeRecordRequest(ExchangeRecordActivity activity, Class<ExchangeRecordResp> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    protected void showTimeoutToast() {
        activity.showNetworkError();
    }

    @Override
    public void onParsed(ExchangeRecordResp response) {
        // Missing data and a total of 0 are treated alike, so an empty list never reaches getList.
        if(response.getData()==null || response.getData().getTotal()==0) {
            activity.showEmpty("暂无记录");
        } else {
            // The normal view is restored before rows are added, so the list shows again after an
            // earlier empty or error state.
            activity.restoreView();
            activity.records.addAll(response.getData().getList());
            // Uses state 2 once the loaded count reaches the total; with total 30, a first page of
            // 20 gives 0 and the second page gives 2.
            if(activity.records.size()>=response.getData().getTotal()) {
                activity.adapterWrapper.setFooterState(2);
            } else {
                activity.adapterWrapper.setFooterState(0);
            }

        }
    }

    @Override
    protected void showNoNetworkToast() {
        activity.showNetworkError();
    }
}
