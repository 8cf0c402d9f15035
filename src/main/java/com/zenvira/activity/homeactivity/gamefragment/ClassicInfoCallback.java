/*
 * Turns the category response for GameFragment2 into the two-section list the fragment shows. The
 * first and second entries of the response data each become a NormalBaseBean section. Both
 * sections go into a new SoftwareListAdapter, which is set on the fragment's RecyclerView before
 * the fragment restores its view. A missing network shows the fragment's error view instead of a
 * toast.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfos;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class ClassicInfoCallback extends ToastRequest<ClassicInfo> {
    final GameFragment2 fragment;

    ClassicInfoCallback(GameFragment2 fragment, Class<ClassicInfo> classicInfoClass, Context context) {
        super(classicInfoClass, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(ClassicInfo classicInfo) {
        // Index 0 feeds the first section; the response must hold at least two entries, because
        // index 1 is read below.
        fragment.classicList = ((ClassicInfos) classicInfo.getData().get(0)).getData();
        fragment.type = ((ClassicInfos) classicInfo.getData().get(0)).getType();
        NormalBaseBean classicType = new NormalBaseBean();
        classicType.setList(fragment.classicList);
        classicType.setType(fragment.type);
        // The same fragment fields are reused for the second section, so after this call
        // classicList and type hold index 1's values.
        fragment.classicList = ((ClassicInfos) classicInfo.getData().get(1)).getData();
        fragment.type = ((ClassicInfos) classicInfo.getData().get(1)).getType();
        NormalBaseBean featureType = new NormalBaseBean();
        featureType.setList(fragment.classicList);
        featureType.setType(fragment.type);
        final ArrayList<NormalBaseBean> baseBeans = new ArrayList<>();
        baseBeans.add(classicType);
        baseBeans.add(featureType);
        // The fragment, which implements ItemListener, is passed in along with the beans; every
        // successful load replaces the adapter.
        fragment.adapter = new SoftwareListAdapter(baseBeans, NormalBaseBean.class, fragment);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.restoreView();
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }
}
