/*
 * Delivers the recommendation response to GameRecommendFragment. A parsed reply restores the
 * normal view and sets the list items. A missing network shows the fragment's error view.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

class RcNormalResponseCallback extends ToastRequest<RcNormalResponse> {
    final GameRecommendFragment fragment;

    RcNormalResponseCallback(GameRecommendFragment fragment, Class<RcNormalResponse> rcNormalResponseClass, Context context) {
        super(rcNormalResponseClass, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(RcNormalResponse response) {
        // The view state is reset first, then the list inside the response data is handed to the
        // fragment.
        fragment.restoreView();
        fragment.setItems(response.getData().getList());
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }
}
