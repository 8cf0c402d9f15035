/*
 * Turns the category response for SoftwareClassicFragment into a two-section list and installs a
 * new adapter on its recycler view. The first two groups of the response each become one
 * NormalBaseBean. The fragment's dataList and type fields serve as scratch holders, so after the
 * call they hold the second group's values. With no network it also shows the fragment's error
 * view, whose retry button calls loadData again.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfos;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class ClassicInfoCallback extends ToastRequest<ClassicInfo> {
    final SoftwareClassicFragment fragment;

    ClassicInfoCallback(SoftwareClassicFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ClassicInfo likeInfo) {
        fragment.restoreView();

        // Groups 0 and 1 are read without checks; a response with fewer groups throws
        // IndexOutOfBoundsException.
        fragment.dataList=((ClassicInfos) likeInfo.getData().get(0)).getData();
        fragment.type=((ClassicInfos) likeInfo.getData().get(0)).getType();
        NormalBaseBean type1 = new NormalBaseBean();
        type1.setList(fragment.dataList);
        type1.setType(fragment.type);

        fragment.dataList=((ClassicInfos) likeInfo.getData().get(1)).getData();
        fragment.type=((ClassicInfos) likeInfo.getData().get(1)).getType();
        NormalBaseBean type2 = new NormalBaseBean();
        type2.setList(fragment.dataList);
        type2.setType(fragment.type);

        ArrayList<NormalBaseBean> beanList=new ArrayList<>();
        beanList.add(type1);
        beanList.add(type2);
        // Each success creates a new adapter rather than updating the old one, so a reload
        // rebuilds the whole list, with the fragment as item listener.
        fragment.adapter=new SoftwareListAdapter(beanList, NormalBaseBean.class, fragment);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
    @Override
    protected void showNoNetworkToast() {
        // The base toast is kept, and the error view is shown as well.
        super.showNoNetworkToast();
        fragment.showNetworkErrorView();
    }

}
