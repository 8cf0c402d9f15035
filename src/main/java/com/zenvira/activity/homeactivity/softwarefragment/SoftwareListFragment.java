/*
 * Shows a category picker above a paged, refreshable list of apps and drives their downloads.
 * onCreate builds dataList and a LoadMoreAdapter that wraps a SoftwareListAdapter over it.
 * onCreateView sets up the recycler view, divider, pull-to-refresh and loading view, and loads the
 * categories while the list is empty. ClassicInfoLoadCallback adds the category header and picks
 * the first category, loadPage fetches its rows through ClassInfoDetailsCallback, and
 * LoadMoreCallback continues from offset through loadDetails. Download events reach the item
 * handler over EventBus, which is registered only between onResume and onPause.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;
import com.zenvira.activity.base.BaseFragment;
import com.zenvira.activity.homeactivity.decoration.DividerMarginProvider;
import com.zenvira.activity.homeactivity.decoration.HideBarScrollListener;
import com.zenvira.activity.homeactivity.decoration.LoadMoreAdapter;
import com.zenvira.activity.homeactivity.decoration.SameItemDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.util2.StatEvents;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassInfoDetails;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicTextInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.MustDefault;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.view.PulFrameLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;
import logging.Logger;

import java.util.ArrayList;

public class SoftwareListFragment extends BaseFragment implements ItemListener {

    protected RecyclerView recyclerView;
    /**
     * Wraps classicAdapter and adds a footer; the callbacks set the footer's state.
     */
    protected LoadMoreAdapter adapter;
    protected BaseItemHandler downloadHelper;
    public String currentType;
    /**
     * Once categories load, element 0 is the category header bean and each later element is an app
     * row wrapping one MustDetails.
     */
    public ArrayList<NormalBaseBean> dataList = new ArrayList<>();
    private SoftwareListAdapter classicAdapter;
    /**
     * offset and total come from the last page response, and ClassInfoDetailsCallback compares
     * them to choose the footer state.
     */
    int offset = 0;
    protected final int pageSize = 20;
    int total = 0;
    public PulFrameLayout refreshLayout;
   //将类子项转化为bean类
    ArrayList<NormalBaseBean> convertToBeans(String type, ArrayList<OneItem> datas) {
        ArrayList<NormalBaseBean> beanList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            MustDefault m = new MustDefault();
            // MustDetails is an inner class, so it needs an enclosing MustDefault instance.
            MustDefault.MustDetails msDetailsBean = m.new MustDetails();
            OneItem one = datas.get(i);
            msDetailsBean.setPackagename(one.getPackagename());
            msDetailsBean.setApksize(one.getApksize());
            msDetailsBean.setApkurl(one.getApkurl());
            msDetailsBean.setFcolor(one.getFcolor());
            msDetailsBean.setIconurl(one.getIconurl());
            msDetailsBean.setDownloads(one.getDownloads());
            msDetailsBean.setTitle(one.getTitle());
            msDetailsBean.setShortdesc(one.getShortdesc());

            ArrayList<MustDefault.MustDetails> datalist = new ArrayList<>();
            datalist.add(msDetailsBean);

            NormalBaseBean bean = new NormalBaseBean();
            bean.setList(datalist);
            bean.setType(type);
            beanList.add(bean);
        }

        return beanList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the initial list before the adapter is built on it. The callbacks then change
        // this same instance in place, and the adapter shows their changes after a notify.
        dataList = new ArrayList<>();
        classicAdapter = new SoftwareListAdapter(dataList,NormalBaseBean.class,this);
        adapter = new LoadMoreAdapter(classicAdapter);
        initDownloadHelper();
    }
//加入初始化下载帮助类
    private void initDownloadHelper() {
        // Runs in onCreate, when the fragment is already attached, so getActivity() returns its
        // activity.
        downloadHelper = new DownloadItemFactory(this, getActivity());
        downloadHelper.setDownloadListener(new DownloadEventListener(this));
    }
//通过RequestCenter中的loadClassInfoDetails来获取详细数据，然后使用type等类别来区分
    final void loadDetails(String type, int offset, int size) {
        // Called by LoadMoreCallback with the stored offset; the response goes to
        // RankingInfoCallback rather than ClassInfoDetailsCallback.
        RequestCenter.loadClassInfoDetails(type, offset, size, new RankingInfoCallback(this, ClassInfoDetails.class, getActivity()));
    }
//将自己的数据转化为OneItem数据类型
    protected OneItem toOneItem(MustDefault.MustDetails msDetails) {
        // Reverse of convertToBeans for the item handler. It carries the row's current download
        // info, so the handler sees the download state, but not the short description.
        OneItem one = new OneItem();
        one.setPackagename(msDetails.getPackagename());
        one.setApksize(msDetails.getApksize());
        one.setApkurl(msDetails.getApkurl());
        one.setFcolor(msDetails.getFcolor());
        one.setIconurl(msDetails.getIconurl());
        one.setDownloads(msDetails.getDownloads());
        one.setTitle(msDetails.getTitle());
        one.setDownloadInfo(msDetails.getDownloadInfo());

        return one;
    }
//加载类别列表
    protected void loadClassicList() {
        // Footer state 3 is set before the category request goes out.
        adapter.setFooterState(3);
        RequestCenter.loadClassicInfo(new ClassicInfoLoadCallback(this,ClassicInfo.class,getActivity()));
    }
//初始化我的页面的布局
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new HideBarScrollListener());

        // The adapter calls LoadMoreCallback when more rows are needed.
        adapter.attach(recyclerView,new LoadMoreCallback(this));
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .drawableProvider(new SameItemDividerDrawableProvider())
                .marginProvider(new DividerMarginProvider(adapter))
                .build();
        recyclerView.addItemDecoration(divider);

        // The refresh handler needs recyclerView, which is set above, for its scroll checks.
        refreshLayout=(PulFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        refreshLayout.setPtrHandler(new ListRefreshHandler(this));

        // The error view's retry button restarts loading from the category list.
        initLoadingView(recyclerView, new RetryClickListener(this));
    }


    @Override
    public void onItemClick(Object model, int position) {
        // Assumes every click comes from an app row; a category model fails this cast.
        MustDefault.MustDetails msDetails = (MustDefault.MustDetails) model;
        OneItem oneItem = toOneItem(msDetails);
        downloadHelper.onItemClickAt(oneItem, position);
    }

    @Override
    public void onItemLongClick(Object model, int position) {
        MustDefault.MustDetails msDetails = (MustDefault.MustDetails) model;
        OneItem oneItem = toOneItem(msDetails);
        downloadHelper.onItemLongClickAt(oneItem, position);
    }

    @Override
    public void onItemAction(Object model, String... value) {
        // App rows open the details screen by package name. A category tap becomes the current
        // type and loads that category's first page, which replaces the rows below the header.
        if (model instanceof MustDefault.MustDetails) {
            MustDefault.MustDetails msDetails = (MustDefault.MustDetails) model;
                Intent intent = new Intent();
                intent.putExtra("packagename", msDetails.getPackagename());
                intent.setClass(getActivity(), ItemDetailsActivity.class);
                startActivity(intent);
        } else if (model instanceof ClassicTextInfo) {
            ClassicTextInfo info = (ClassicTextInfo) model;
            currentType = info.getTypename();
            loadPage(info.getTypename(),0,pageSize);
        }
    }

    public void loadPage(String type,int start, int count) {
        // An empty type only stops the refresh indicator, so a pull with no category chosen still
        // ends.
        if(TextUtils.isEmpty(type)){
            refreshLayout.refreshComplete();
        }else {
            RequestCenter.loadClassInfoDetails(type,start, count, new ClassInfoDetailsCallback(this,ClassInfoDetails.class,getActivity()));
        }

    }


    @Override
    public String getPageName() {
        return StatEvents.softRankingEvent;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview_refresh_no_padding, null);
        initViews(view);
        // Data loads only while the list is empty. When the view is recreated with data kept, the
        // existing rows are shown as they are.
        if (dataList.size() == 0) {
            showDefaultLoading();
            loadClassicList();
        }
        return view;
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo, including those
     * posted by DownloadEventListener.
     */
    public void onEventMainThread(DownloadAppInfo downloadInfo) {
        Logger.log("lin", "name = " + downloadInfo.getApkName() + " speed = " + downloadInfo.getSpeed()+" url="+downloadInfo.getApkUrl());
        downloadHelper.enqueueDownload(downloadInfo);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps events from arriving while the
        // fragment is paused. The redraw picks up any download state that changed in the meantime.
        EventBus.getDefault().register(this);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        EventLogger.logTagEvent(StatEvents.openPrefix + getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + getPageName());
    }
}
