/*
 * Callback for SoftwareListFragment's paged list. On each parsed page it stores the offset and
 * total on the fragment and appends the converted beans of the first list entry to dataList. It
 * then sets the adapter's footer state and redraws the list.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassChildInfoDetails;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassInfoDetails;
import com.zenvira.request.ToastRequest;

class RankingInfoCallback extends ToastRequest<ClassInfoDetails> {

    final SoftwareListFragment fragment;

    RankingInfoCallback(SoftwareListFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(ClassInfoDetails classInfo) {
        // Offset and total arrive as strings; text that is not numeric makes Integer.parseInt
        // throw NumberFormatException.
        fragment.offset = Integer.parseInt(classInfo.getData().getOffset());
        fragment.total = Integer.parseInt(classInfo.getData().getTotal());
        // Only element 0 of the list is read, and its type selects how convertToBeans builds the
        // beans.
        String type = ((ClassChildInfoDetails.infos) classInfo.getData().getList().get(0)).getType();
        fragment.dataList.addAll(fragment.convertToBeans(type, ((ClassChildInfoDetails.infos) classInfo.getData().getList().get(0)).getData()));
        // Example: offset 40 with total 40 sets footer state 2, while offset 20 with total 40 sets
        // state 0.
        if (fragment.offset >= fragment.total) {
            fragment.adapter.setFooterState(2);
        } else {
            fragment.adapter.setFooterState(0);
        }
        // Beans are appended, never replaced, so pages accumulate in dataList.
        fragment.adapter.notifyDataSetChanged();
    }
}
