/*
 * Appends the fetched exchange items to the fragment's list and redraws only while the fragment is
 * attached.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.ExchangeListResp;
import com.zenvira.request.ToastRequest;

class ExchangeListRequest extends ToastRequest<ExchangeListResp> {
    final ExchangeFragment fragment;

    ExchangeListRequest(ExchangeFragment fragment, Class<ExchangeListResp> clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(ExchangeListResp response) {
        fragment.items.addAll(response.getData());
        // Items are kept even when the fragment is detached, so a later redraw can use them.
        if(fragment.isAdded()) {
            fragment.updateViews(fragment.items);
        }
    }
}
