/*
 * Loads the category list for GameClassicFragment. The first entry of the response becomes one
 * NormalBaseBean section, appended to the fragment's dataList. Its first category is marked
 * checked and becomes currentType, and loadPage is then called for that category. Network loss
 * shows the fragment's error view, and any error response also ends the pull-to-refresh state.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfos;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class ClassicTextCallback extends ToastRequest<ClassicInfo> {
    final GameClassicFragment fragment;

    ClassicTextCallback(GameClassicFragment fragment, Class<ClassicInfo> classicInfoClass, Context context) {
        super(classicInfoClass, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(ClassicInfo classicInfo) {
        fragment.restoreView();
        // Only index 0 of the data is used, and temp must not be empty because its first item is
        // read below.
        ArrayList<ClassicTextInfo> temp = ((ClassicInfos) classicInfo.getData().get(0)).getData();
            NormalBaseBean baseBeanClassic = new NormalBaseBean();
            baseBeanClassic.setList(temp);
            baseBeanClassic.setType(((ClassicInfos) classicInfo.getData().get(0)).getType());
            fragment.dataList.add(baseBeanClassic);

        // Select the first category and load its first page
        temp.get(0).setIsChecked(true);
        fragment.currentType = temp.get(0).getTypename();
        fragment.loadPage(fragment.currentType, 0, 20);
        Log.d("fei", "type = " + ((ClassicInfos) classicInfo.getData().get(0)).getType());
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Runs after the superclass has handled the error, so the refresh indicator is ended on
        // failure as well as on success.
        fragment.refreshLayout.refreshComplete();
    }
}
