/*
 * Shows an app's detail page. onCreateView looks up the views, then bindDetails fills them from
 * the AppDetailsInfo stored under the "info" argument and builds the screenshot strip, a related
 * row (relatedAppsLoader) and a category row (cidLoader). Each row requests its data through
 * RequestCenter once its helper reports layout readiness, and the callbacks write the results back
 * into these package-visible fields. While the fragment is resumed, it is registered on the
 * default EventBus and forwards each DownloadAppInfo to the update listener and to
 * recommendAdapter, which routes progress into the matching row. ToggleExpandListener flips the
 * expand flags at the end.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.ImageLoadListener;
import com.zenvira.activity.homeactivity.ItemDetails.adapter.ImageAdapter;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;
import com.zenvira.model.AppDetailsInfo;
import com.zenvira.model.RecommendInfos;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.HorizontalItemHelper;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.HorizontalLayoutView;

import de.greenrobot.event.EventBus;
import logging.Logger;

import java.util.ArrayList;

public class DetailsFragment extends Fragment {
	private RecyclerView snapshotList;
	private HorizontalLayoutView snapshotLayout;
	/**
	 * Built in initViews on the first container and filled by CategoryRecommendCallback.
	 */
	HorizontalItemHelper relatedAppsLoader;
	/**
	 * Row for apps of the same category. It is created only in bindDetails when details and
	 * snapshots exist, so it can stay null.
	 */
	HorizontalItemHelper cidLoader;
	private HorizontalLayoutView categoryLayout;
	private TextView versionText;
	private TextView timeText;
	private TextView systemText;
	private TextView languageText;
	private TextView authorText;
	TextView descriptionText;
	TextView updateInfoText;
	private View updateLine;
	private RelativeLayout updateInfoLayout;
	ImageView descriptionArrow;
	ImageView updateArrow;
	/**
	 * Set from the arguments in bindDetails; CidRelatedAppsAdapter reads its cid.
	 */
	AppDetailsInfo appDetails;
	/**
	 * Null until bindDetails succeeds, so download events that arrive earlier are not routed to
	 * any row.
	 */
	BaseItemHandler recommendAdapter;
	private DownloadUpdateListener listener;

	private View partOneView;
	private String TAG="DetailsFragment";

	public static DetailsFragment newInstance(Bundle bundle){
		DetailsFragment f   = new DetailsFragment();
		f.setArguments(bundle);
		return f;
	}
	/**
	 * The parsed result goes to cidLoader through SimilarAppsCallback.
	 */
	void requestRecommend(String cid) {
		RequestCenter.loadRecommendInfos(cid,
				new SimilarAppsCallback(this, RecommendInfos.class, getActivity()));
	}

	private void bindDetails() {
		appDetails = (AppDetailsInfo) getArguments().getSerializable("info");
		// Everything below needs both the details and the snapshot list. Otherwise the views keep
		// their layout defaults and cidLoader and recommendAdapter stay null.
		if(appDetails!=null&&appDetails.getSnapshot()!=null) {
			ArrayList<String> data = new ArrayList<String>();
			// Each snapshot element is converted with toString, so the image adapter and the
			// full-screen viewer share one list of strings.
			for (int i = 0; i < appDetails.getSnapshot().size(); i++) {
				data.add(appDetails.getSnapshot().get(i).toString());
			}
			ImageAdapter imageAdapter = new ImageAdapter(data, getActivity());
			ImageLoadListener listener=new ScreenshotClickListener(this, data);
			imageAdapter.setListener(listener);
			snapshotList.setAdapter(imageAdapter);
			categoryLayout.getTitleView()
					.setText(appDetails.getCategory() + "类热门应用");
			cidLoader		=new CidRelatedAppsAdapter(this, getActivity(), categoryLayout
					.getRecyclerView());
			// A value of "0" (or an empty update time) hides the field instead of showing it with
			// its label prefix.
			if (!appDetails.getVersionname().equals("0")) {
				versionText.setText("版本:" + appDetails.getVersionname());
			} else {
				versionText.setVisibility(View.GONE);
			}
			if (!appDetails.getUpdatetime().equals("")) {
				timeText.setText("时间:" + appDetails.getUpdatetime());
			}else{
				timeText.setVisibility(View.GONE);
			}
			if (!appDetails.getSdkversion().equals("0")) {
				systemText.setText("系统:" + appDetails.getSdkversion());
			}else{
				systemText.setVisibility(View.GONE);
			}
			if (!appDetails.getSdkversion().equals("0")) {
				languageText.setText("语言:" + appDetails.getSdkversion());
			}else{
				languageText.setVisibility(View.GONE);
			}
			if (!appDetails.getDeveloper().equals("0")) {
				authorText.setText("作者:" + appDetails.getDeveloper());
			}else{
				authorText.setVisibility(View.GONE);
			}
			if (!appDetails.getDescription().equals("0")) {
				descriptionText.setText(Html.fromHtml(appDetails
						.getDescription()));
			}else {
				descriptionText.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(appDetails.getUpdatemsg())) {
				String updateText = Html.fromHtml(appDetails
						.getUpdatemsg()).toString();
				// The text is measured before it is set, so the arrow appears only when the text
				// exceeds the three lines that ToggleExpandListener collapses to: 5 lines shows
				// the arrow, 3 lines hides it.
				int lineCount =
						ViewUtils.countTextLines(updateInfoText,updateText,20);
				if(lineCount>3){
					updateArrow.setVisibility(View.VISIBLE);
				}
				else{
					updateArrow.setVisibility(View.GONE);
				}
				updateInfoText.setText(updateText);
				updateInfoText.setVisibility(View.VISIBLE);
				updateLine.setVisibility(View.VISIBLE);
			}
			else{
				updateInfoLayout.setVisibility(View.GONE);
				updateInfoText.setVisibility(View.GONE);
				updateLine.setVisibility(View.GONE);
			}
			recommendAdapter=new RecommendItemFactory(this, getActivity());
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.detailsfragment, container, false);
		// initViews must run first, because bindDetails writes to the views it finds.
		initViews(rootView);
		bindDetails();
		return rootView;
	}

	/**
	 * The request takes no cid; the parsed result goes to relatedAppsLoader through
	 * CategoryRecommendCallback.
	 */
	final void loadCategoryApps() {
		RequestCenter.loadRecommendInfosO(
				new CategoryRecommendCallback(this, RecommendInfos.class, getActivity()));
	}

	/**
	 * Both rows are refreshed without a null check, so this needs bindDetails to have created
	 * cidLoader first.
	 */
	public void refreshRelated() {
		relatedAppsLoader.refreshAdapter();
		cidLoader.refreshAdapter();
	}

	public void initViews(View view) {
		partOneView = view.findViewById(R.id.partone);
		snapshotList = (RecyclerView) partOneView.findViewById(R.id.rv);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		snapshotList.setLayoutManager(manager);

		versionText = (TextView) view.findViewById(R.id.systemcode);
		timeText = (TextView) view.findViewById(R.id.time);
		systemText = (TextView) view.findViewById(R.id.system);
		languageText = (TextView) view.findViewById(R.id.lanague);
		authorText = (TextView) view.findViewById(R.id.author);
		descriptionText = (TextView) view.findViewById(R.id.description);
		// One listener serves all four expandable views and tells them apart by view id.
		ToggleExpandListener listener=new ToggleExpandListener(this);
		descriptionText.setOnClickListener(listener);
		descriptionArrow = (ImageView) view.findViewById(R.id.arrorimage);
		descriptionArrow.setOnClickListener(listener);
		updateInfoText = (TextView) view.findViewById(R.id.updateinfo);
		updateInfoText.setOnClickListener(listener);
		updateArrow = (ImageView) view.findViewById(R.id.arrorimagegenxin);
		updateArrow.setOnClickListener(listener);
		updateInfoLayout = (RelativeLayout) view
				.findViewById(R.id.updateinfolayout);
		updateLine = view.findViewById(R.id.updateline);

		View horizonLayout1 = view.findViewById(R.id.horizonlayout1);
		View horizonLayout2 = view.findViewById(R.id.horizonlayout2);
		// The first container holds the related row; the second holds the category row, whose
		// title bindDetails sets.
		snapshotLayout = new HorizontalLayoutView(horizonLayout1);
		categoryLayout = new HorizontalLayoutView(horizonLayout2);
		relatedAppsLoader=new RelatedAppsAdapter(this, getActivity(),snapshotLayout
				.getRecyclerView());
	}
	public void setListener(DownloadUpdateListener listener) {
		this.listener = listener;
	}

	/**
	 * EventBus delivers posted DownloadAppInfo objects here on the main thread while the fragment
	 * is registered. The listener is notified first, then the recommend handler.
	 */
	public void onEventMainThread(DownloadAppInfo appInfo) {
		if(listener!=null) listener.onUpdate();
		Logger.log("fei", "name = " + appInfo.getApkName() + " speed = " + appInfo.getSpeed());
		if(recommendAdapter!=null) recommendAdapter.enqueueDownload(appInfo);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
		if(cidLoader!=null) relatedAppsLoader.unregister2();
		if(cidLoader!=null) cidLoader.unregister2();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause limits event delivery to the resumed
		// fragment. The row helpers get the matching register2 and unregister2 calls only when
		// cidLoader exists.
		EventBus.getDefault().register(this);
		if(cidLoader!=null) relatedAppsLoader.register2();
		if(cidLoader!=null) cidLoader.register2();
		Logger.log("fei", "详情界面的返回");
	}
	/**
	 * Both sections start collapsed.
	 */
	boolean descriptionExpanded=false;
	boolean updateExpanded=false;
}
