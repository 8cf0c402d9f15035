/*
 * Response handler for a sub-category page request. On success it restores the activity's content
 * view and shows the list fragment. It then wraps the returned items in a RecLoadMoreItem for that
 * fragment and relabels the tab row from the returned sub-category heads. Any exception during
 * this work is swallowed, so a malformed response leaves the screen as far as it got. A missing
 * network goes to the activity's error view instead of a toast.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildHead;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildInfo.FeiLeiInfoDetails;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class ChildInfoCallback extends ToastRequest<ChildInfo> {
    final GameFenLeiDeatilsActivity activity;

    ChildInfoCallback(GameFenLeiDeatilsActivity activity,
            Class<ChildInfo> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChildInfo childInfo) {
        activity.restoreView();
        try {
            // commitAllowingStateLoss lets the show go through even if the response arrives after
            // the activity has saved its state, where commit() would throw.
            activity.getSupportFragmentManager().beginTransaction().show(activity.listFragment).commitAllowingStateLoss();
            FeiLeiInfoDetails feiLeiInfoDetails = childInfo.getData();

            // Carries the paging position (offset and total from the response) alongside the items
            // handed to the fragment.
            RecLoadMoreItem loadMoreItem = new RecLoadMoreItem();
            loadMoreItem.setOffset(feiLeiInfoDetails.getOffset());
            loadMoreItem.setTotal(feiLeiInfoDetails.getTotal());

            // All returned items go into one ExcellentItem of type "Indexlist", which is the only
            // entry in the list given to the fragment.
            ExcellentItem excellentItem = new ExcellentItem();
            excellentItem.setData(feiLeiInfoDetails.getList());
            excellentItem.setType("Indexlist");

            ArrayList<ExcellentItem> excellentItems = new ArrayList<>();
            excellentItems.add(excellentItem);
            loadMoreItem.setList(excellentItems);

            activity.childHeads = feiLeiInfoDetails.getChildcateHead();
            activity.listFragment.applyLoadMoreResult(loadMoreItem);

            // Heads map to tabs by position. With eight tabs, a ninth head reaches past tabViews
            // and the exception ends the loop in the catch below. Tabs beyond the last head keep
            // whatever they showed before.
            int i = 0;
            for (ChildHead childHead : feiLeiInfoDetails.getChildcateHead()) {
                // A head whose id equals the current categoryId is marked selected and coloured;
                // every other tab is unselected and reset to the plain colour.
                if (childHead.getId().equals(activity.categoryId)) {
                    activity.tabViews.get(i).setSelected(true);
                    activity.tabViews.get(i).setTextColor(
                            Color.parseColor("#40c2d2"));
                } else {
                    activity.tabViews.get(i).setSelected(false);
                    activity.tabViews.get(i).setTextColor(
                            Color.parseColor("#2f2f2f"));
                }

                activity.tabViews.get(i).setText(childHead.getName());
                activity.tabViews.get(i).setVisibility(View.VISIBLE);
                // Each visible tab gets a new listener bound to its head's id, replacing the one
                // from an earlier response.
                activity.tabViews.get(i).setOnClickListener(
                        new ChildHeadClickListener(activity, childHead.getId()));
                i++;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * When there is no network, the activity's error view is shown in place of the base class's
     * toast.
     */
    @Override
    protected void showNoNetworkToast() {
        activity.showNetworkError();
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        super.onErrorResponse(arg0);
    }
}
