/*
 * Lists apps from AppListBuilder in a ListView and shows their count in the title. A row callback
 * carries the position. A row whose type is "hasUninstall" only gets a toast; any other row
 * records its position and opens the system uninstall screen through ACTION_DELETE with a
 * "package:" URI. A receiver on "intent.refeash" is registered in onCreate and released in
 * onDestroy.
 */
package com.zenvira.activity.settingactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.callback.PercentListener;
import com.zenvira.activity.list.AppListAdapter;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.util.AppListBuilder;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;

public class UninstallActivity extends Activity implements PercentListener {
	TopTitleLayout titleLayout;
	ListView listView;
	AppListAdapter adapter;
	/**
	 * Position of the last row sent to uninstall, left package-visible for same-package classes.
	 */
	int selectedPosition;
	ArrayList<AppInfo> apps=new ArrayList<AppInfo>();
	private void initViews(){

		titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
		titleLayout.getLeftButton().setVisibility(View.VISIBLE);
		titleLayout.setTitle("");
		titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
		RelativeLayout backtabLayout = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
		backtabLayout.setOnClickListener(new UninstallCloseClickListener(UninstallActivity.this));

		listView = (ListView) findViewById(R.id.listview);

	}

	@SuppressLint("NewApi")
	public void loadData() throws ParseException {
		AppListBuilder builder = new AppListBuilder();
		apps = builder.buildAppList();
		adapter = new AppListAdapter(apps,this,UninstallActivity.this);
		listView.setAdapter(adapter);
		titleLayout.getTxt_left_city().setText("应用卸载("+apps.size()+")");
	}


	@Override
	public void onPercentChanged(int position) {
		if(apps.get(position).getType().equals("hasUninstall")){
			MkApplication.getInstance().toast.showToast("该App已卸载");
		}else{
			selectedPosition=position;
			String urlpath = "package:"+apps.get(position).getPackageName();
			Log.d("MarketDEBUG_DELETE_PKG", urlpath);
			EventLogger.logDownloadUninstall(apps.get(position).getPackageName());
			Uri uri = Uri.parse(urlpath);
			Intent intent = new Intent(Intent.ACTION_DELETE,uri);
			startActivity(intent);
		}
	}

	private BroadcastReceiver refreshReceiver=new UninstallResultReceiver(UninstallActivity.this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstallactivity);
		initViews();
		try {
			loadData();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		registerReceiver(refreshReceiver, new IntentFilter("intent.refeash"));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		EventLogger.logTagEvent(StatEvents.closePrefix+StatEvents.uninstallAppEvent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		EventLogger.logTagEvent(StatEvents.openPrefix+StatEvents.uninstallAppEvent);
	}
}
