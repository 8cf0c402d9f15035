/*
 * Handles each parsed ChildInfo page for SoftFenLeiDetailsActivity. It shows the load-more
 * fragment and wraps the page's list in a single ExcellentItem of type "Indexlist". That item sits
 * inside a RecLoadMoreItem carrying the page's offset and total, which goes to loadMoreHelper. The
 * callback then relabels the category tab row from the response's child category heads and
 * highlights the head whose id matches activity.categoryId. Each head's tab gets a
 * CategoryClickListener, which loops back into loadChildInfo.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildHead;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildInfo;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class FeiLeiInfoCallback extends ToastRequest<ChildInfo> {
    final SoftFenLeiDetailsActivity activity;

    FeiLeiInfoCallback(SoftFenLeiDetailsActivity activity, Class clazz, Context context) {
        super(clazz, context);

        this.activity = activity;
    }

    @Override
    public void onParsed(ChildInfo FeiLeiInfo) {
        activity.restoreView();
        try {
            // commitAllowingStateLoss lets the show transaction commit even when the response
            // arrives after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().show(activity.loadMoreHelper).commitAllowingStateLoss();

            ChildInfo.FeiLeiInfoDetails infoDetails = FeiLeiInfo.getData();
            RecLoadMoreItem detailsItem = new RecLoadMoreItem();
            detailsItem.setOffset(infoDetails.getOffset());
            detailsItem.setTotal(infoDetails.getTotal());
            ExcellentItem excellentItem = new ExcellentItem();
            excellentItem.setData(infoDetails.getList());
            excellentItem.setType("Indexlist");
            ArrayList<ExcellentItem> excellentList = new ArrayList<>();
            excellentList.add(excellentItem);
            detailsItem.setList(excellentList);
            activity.loadMoreHelper.applyLoadMoreResult(detailsItem);

            // Replaced on every page rather than merged, so childHeads always mirrors the latest
            // response.
            activity.childHeads = infoDetails.getChildcateHead();
            // Heads map to tabs by position: head i relabels categoryTabs[i]. The response must
            // therefore carry no more heads than the eight bound tabs, and tabs past the head
            // count keep whatever state they had.
            int index = 0;
            for (ChildHead childHead : activity.childHeads) {
                // getId() must be non-null. Example: with three heads where the second matches
                // categoryId, tab 1 gets the selected color and tabs 0 and 2 the plain one.
                if (childHead.getId().equals(activity.categoryId)) {
                    activity.categoryTabs.get(index).setSelected(true);
                    activity.categoryTabs.get(index).setTextColor(Color.parseColor("#40c2d2"));
                } else {
                    activity.categoryTabs.get(index).setSelected(false);
                    activity.categoryTabs.get(index).setTextColor(Color.parseColor("#2f2f2f"));
                }
                activity.categoryTabs.get(index).setText(childHead.getName());
                activity.categoryTabs.get(index).setVisibility(View.VISIBLE);
                // Each call replaces the tab's listener with one carrying this head's id, so a tap
                // reloads that category.
                activity.categoryTabs.get(index).setOnClickListener(new CategoryClickListener(activity, childHead.getId()));
                index++;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void showNoNetworkToast() {
        activity.showNetworkError();
    }
}
