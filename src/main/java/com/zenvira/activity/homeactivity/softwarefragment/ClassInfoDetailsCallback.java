/*
 * Handles the response to a category page request from SoftwareListFragment.loadPage. It writes
 * the paging counters back into the fragment and rebuilds the item list behind the category header
 * entry. It then sets the footer state and ends the pull-to-refresh. It reads and writes the
 * fragment's fields directly, so the fragment's adapter and refresh layout must already exist.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassChildInfoDetails;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassInfoDetails;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.request.ToastRequest;

class ClassInfoDetailsCallback extends ToastRequest<ClassInfoDetails> {
    final SoftwareListFragment fragment;

    ClassInfoDetailsCallback(SoftwareListFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ClassInfoDetails classInfoDetails) {
        // offset and total arrive as strings; a non-numeric value throws NumberFormatException
        // before the list is touched.
        fragment.offset = Integer.parseInt(classInfoDetails.getData().getOffset());
        fragment.total = Integer.parseInt(classInfoDetails.getData().getTotal());
        // Only the first group of the response is used, and its type tags every converted row.
        String type = ((ClassChildInfoDetails.infos) classInfoDetails.getData().getList().get(0)).getType();

        // Element 0 is the category header added by ClassicInfoLoadCallback, so dataList must not
        // be empty. The header is kept and every row after it is replaced: this response replaces
        // the shown page rather than appending to it.
        NormalBaseBean bean = fragment.dataList.get(0);
        fragment.dataList.clear();
        fragment.dataList.add(bean);
        fragment.dataList.addAll(fragment.convertToBeans(type, ((ClassChildInfoDetails.infos) classInfoDetails.getData().getList().get(0)).getData()));

        // Example: offset 20 with total 20 gives footer state 2; offset 20 with total 45 gives
        // state 0.
        if (fragment.offset >= fragment.total) {
            fragment.adapter.setFooterState(2);
        } else {
            fragment.adapter.setFooterState(0);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshLayout.refreshComplete();
    }

}
