/*
 * Game category screen. onCreateView inflates a RecyclerView, attaches a loading view whose retry
 * action reloads, and requests the category info. ClassicInfoCallback turns that response into a
 * two-section SoftwareListAdapter. The fields recyclerView, adapter, type and classicList are
 * package-visible so that callback can write them. onItemAction routes list actions by the runtime
 * type of the object passed in, and each type opens a different detail screen.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.Topic.TopicThemeRankActivity;
import com.zenvira.activity.base.BaseFragment;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.decoration.HideBarScrollListener;
import com.zenvira.activity.homeactivity.softwarefragment.SoftFenLeiDetailsActivity;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.FeiLeiChildInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.util2.StatEvents;

import java.util.ArrayList;

public class GameFragment2 extends BaseFragment implements ItemListener {
    protected RecyclerView recyclerView;
    SoftwareListAdapter adapter;

    /**
     * Each call issues a new request with a fresh callback; it runs at view creation and again on
     * every retry tap.
     */
    void loadClassicInfo() {
        RequestCenter.loadClassicInfoM(new ClassicInfoCallback(this, ClassicInfo.class, getActivity()));
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, replacing the adapter on reload redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new HideBarScrollListener());
        // The retry action of the loading view goes through GameRetryListener back to
        // loadClassicInfo.
        initLoadingView(recyclerView, new GameRetryListener(this));
    }


    /**
     * Scratch fields written by ClassicInfoCallback; after a load they hold the values of the
     * second response section.
     */
    String type;
    ArrayList<ClassicTextInfo> classicList;

    @Override
    public void onItemClick(Object object, int pos) {

    }

    @Override
    public void onItemAction(Object object, String... actions) {
        if (object instanceof FeiLeiChildInfo) {
            FeiLeiChildInfo testDate = (FeiLeiChildInfo) object;
            Intent intent = new Intent(getActivity(), GameFenLeiDeatilsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", actions[0]);
            bundle.putString("cid", testDate.getCid());
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (object instanceof ClassicTextInfo) {
            ClassicTextInfo testType = (ClassicTextInfo) object;
            Intent intent = new Intent();
            intent.putExtra("title", testType.getTitle());
            intent.putExtra("typename", testType.getTypename());
            intent.putExtra("parenttype", testType.getParentType());
            intent.setClass(getActivity(), TopicThemeRankActivity.class);
            startActivity(intent);
        }
        // A bare String is treated as a category id and opens the software category detail screen,
        // not the game one.
        if (object instanceof String) {
            final String cid = (String) object;
            Intent intent = new Intent(getActivity(), SoftFenLeiDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", actions[0]);
            bundle.putString("cid", cid);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(Object object, int pos) {

    }


    @Override
    public String getPageName() {
        return StatEvents.gameCategoryEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout params from the XML root are not applied by a
        // container.
        View view = inflater.inflate(R.layout.fragment_recyclerview_no_padding, null);
        initViews(view);
        loadClassicInfo();
        return view;
    }
}
