/*
 * Shows the software category screen. On view creation it builds a recycler view with a loading
 * view and requests the categories, and ClassicInfoCallback fills it with a two-section adapter.
 * Row taps return through onItemAction. A FeiLeiChildInfo or a plain cid string opens a category
 * detail screen, and a ClassicTextInfo opens a topic ranking screen; plain clicks and long clicks
 * do nothing. Resume and pause log open and close events under the page name.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.base.BaseFragment;
import com.zenvira.activity.homeactivity.decoration.HideBarScrollListener;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.util2.StatEvents;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.activity.Topic.TopicThemeRankActivity;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.FeiLeiChildInfo;

import java.util.ArrayList;

public class SoftwareClassicFragment extends BaseFragment implements ItemListener {

    protected RecyclerView recyclerView;
    /**
     * Assigned by ClassicInfoCallback on each success, and null until the first response.
     */
    SoftwareListAdapter adapter;
    /**
     * Scratch fields written by ClassicInfoCallback while it builds the sections; after a load
     * they hold the second section's items and type.
     */
    ArrayList<ClassicTextInfo> dataList;
    String type;

     /**
      * FragmentRetryListener also calls this; each call builds a new callback, which builds a new
      * adapter.
      */
     void loadData(){
        RequestCenter.loadClassicInfoJ(new ClassicInfoCallback(this,ClassicInfo.class,getActivity()));
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // container.
        View view=inflater.inflate(R.layout.fragment_recyclerview_no_padding,null);
        initViews(view);
        // The request starts only after initViews, because the callback uses recyclerView and the
        // loading view.
        loadData();
        return view;
    }



    private void initViews(View view) {
        recyclerView=(RecyclerView)view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new HideBarScrollListener());
        // The error view's retry button calls loadData.
        initLoadingView(recyclerView, new FragmentRetryListener(this));
    }

    @Override
    public String getPageName() {
        return StatEvents.softCategoryEvent;
    }

    @Override
    public void onItemClick(Object model, int position) {

    }

    @Override
    public void onItemLongClick(Object model, int position) {

    }

    @Override
    public void onItemAction(Object model, String... value) {
        // value[0] is read as the title for FeiLeiChildInfo and String models, so callers must
        // pass at least one value with them.
        if(model instanceof FeiLeiChildInfo){
            FeiLeiChildInfo feiLei=(FeiLeiChildInfo)model;
            Intent intent = new Intent(getActivity(), SoftFenLeiDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title",value[0]);
            bundle.putString("cid",feiLei.getCid());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if(model instanceof ClassicTextInfo){
            ClassicTextInfo classic=(ClassicTextInfo)model;

                // Title, typename and parent type travel as extras to the ranking screen.
                Intent intent = new Intent();
                intent.putExtra("title", classic.getTitle());
                intent.putExtra("typename", classic.getTypename());
                intent.putExtra("parenttype", classic.getParentType());
                intent.setClass(getActivity(), TopicThemeRankActivity.class);
                startActivity(intent);

        }
        // A bare string model is treated as a cid and opens the same detail screen as a
        // FeiLeiChildInfo.
        if(model instanceof String){
            String cid=(String)model;
            Intent intent = new Intent(getActivity(), SoftFenLeiDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title",value[0]);
            bundle.putString("cid",cid);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // The open and close events share the same page name, so each resume pairs with its pause.
        EventLogger.logTagEvent(StatEvents.openPrefix + getPageName());
    }


    @Override
    public void onPause() {
        super.onPause();
        EventLogger.logTagEvent(StatEvents.closePrefix + getPageName());
    }
}
