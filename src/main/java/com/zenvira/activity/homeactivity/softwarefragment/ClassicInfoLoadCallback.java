/*
 * Handles the category-list response for SoftwareListFragment. It appends the first group of
 * categories as a header bean, marks the first category as checked and current, and starts loading
 * that category's first page through loadPage. Both success and error end the pull-to-refresh.
 * With no network it shows the fragment's error view in place of the base toast.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfos;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class ClassicInfoLoadCallback extends ToastRequest<ClassicInfo> {
    final SoftwareListFragment fragment;

    ClassicInfoLoadCallback(SoftwareListFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ClassicInfo likeInfo) {
        fragment.restoreView();
        fragment.refreshLayout.refreshComplete();

        ArrayList<ClassicTextInfo> dataList = ((ClassicInfos) likeInfo.getData().get(0)).getData();
        NormalBaseBean listType = new NormalBaseBean();
        listType.setList(dataList);
        listType.setType(((ClassicInfos) likeInfo.getData().get(0)).getType());
        // Appended rather than replacing the list; ClassInfoDetailsCallback later keeps this bean
        // as element 0 of dataList.
        fragment.dataList.add(listType);

        // The first category is the default choice, and an empty group throws here. Example:
        // categories [A, B] check A, set currentType to A's typename and request rows 0 to 20.
        dataList.get(0).setIsChecked(true);
        fragment.currentType = dataList.get(0).getTypename();
        fragment.loadPage(fragment.currentType, 0, fragment.pageSize);
        Log.d("lin", "type = " + ((ClassicInfos) likeInfo.getData().get(0)).getType());
    }

    @Override
    protected void showNoNetworkToast() {
        // super is not called, so only the error view appears and no toast.
        fragment.showNetworkErrorView();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        // Stops the refresh indicator after the base error handling, so a failed pull does not
        // stay in the refreshing state.
        fragment.refreshLayout.refreshComplete();
    }

}
