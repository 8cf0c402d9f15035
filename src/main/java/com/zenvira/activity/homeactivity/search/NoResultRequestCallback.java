/*
 * Turns a recommendation reply into the no-result list: a ranking-title header item goes first,
 * then the whole list goes to the fragment.
 */
package com.zenvira.activity.homeactivity.search;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class NoResultRequestCallback extends ToastRequest<RcNormalResponse> {
    final NoResultFragment fragment;
    NoResultRequestCallback(NoResultFragment fragment, Class<RcNormalResponse> clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(RcNormalResponse response) {
        ExcellentItem item = new ExcellentItem();
        item.setType("RankingMainTitle");
        ArrayList<OneItem> list = new ArrayList<>();
        OneItem item1 = new OneItem();
        item1.setTitle("热门推荐");
        list.add(item1);

        item.setData(list);


        // Inserting at index 0 puts the header before the received entries. The reply's own list
        // is changed in place and then handed over.
        response.getData().getList().add(0, item);

        fragment.setItems(response.getData().getList());
    }
}
