/*
 * Application singleton that prepares shared objects at process start. onCreate stores the
 * instance, builds the toast helper and the UserApi client, starts JPush, then calls initApp,
 * which writes default preferences when the stored welcomeVersion is below the version code and
 * then runs initServices to refresh storage, load skins, check network status and recount
 * downloads. Other classes reach the toast, api and preferences through getInstance, so they rely
 * on onCreate having run first.
 */
package com.zenvira.application;

import base.BaseApplication;

import android.app.Activity;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

import com.zenvira.activity.broadcast.HomeKeyReceiver;
import com.zenvira.activity.broadcast.NetStatusReceive;
import com.zenvira.model.DeviceInfo;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.SkinList;
import com.zenvira.service.DownloadDao;
import com.zenvira.util.AppPrefs;
import com.zenvira.util.EventLogger;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util.StorageHelper;
import com.zenvira.util2.ApiUrls;
import com.zenvira.util2.AppUtils;
import com.zenvira.view.BuildToast;

import java.util.List;

import logging.Logger;

public class MkApplication extends BaseApplication {
	
	/**
	 * Set in onCreate; until then getInstance returns null.
	 */
	private static MkApplication instance;
	public BuildToast toast; //吐辞对象
	public com.zenvira.task.UserApi api;
	public SkinList skinList;
	public static MkApplication getInstance() {
		return instance;
	}
	
	private NetStatusReceive netStatusReceiver;
	private HomeKeyReceiver closeDialogReceiver;

	//初始化存储路径、皮肤、网络监听和下载计数
	private void initServices() {
		StorageHelper.getInstance().refreshPath();
		// Logs the filepath preference, which initApp writes in its version-check branch before
		// this runs.
		Logger.debug(getPackageName(), "文件位置:" + MkApplication.getInstance().getPrefs().getString("filepath"));
		new SkinColorLoader().loadSkins(this);
		registerNetStatus();
		updateDownloadCount();
		EventLogger.logAppStart();
	}

	private void updateDownloadCount(){
		//获取数据库个数
		List<DownloadConfInof> conflist = DownloadDao.getInstance(this).queryConfigs("null");
		//循环遍历列表
		int ccout=0;

		// Counts tasks whose status is 2 or 3; for example statuses 1, 2, 3, 3 give a count of 3,
		// saved as apkdownloadingcount.
		for(DownloadConfInof dinfo:conflist){//遍历所有下载任务

				int state = dinfo.getStatus();
				if(state == 2){
					ccout = ccout + 1;
				}else if(state == 3){
					ccout = ccout + 1;
				}

		}
		getInstance().getPrefs().putInt("apkdownloadingcount", ccout);
		getInstance().getPrefs().commit();
	}

	public void initDevice(Activity mainActivity) {
		DeviceInfo.init(mainActivity);
	}
	
	//初始化应用配置
	public void initApp() {
		skinList = new SkinList();
		Logger.setLevel(7);
		
		//默认配置信息
		if(getInstance().getPrefs().getInt("welcomeVersion") < AppUtils.getVersionCode(getInstance())){
			// Refreshed first because the filepath stored below is built from StorageHelper's path
			// plus MarketFileMine.
			StorageHelper.getInstance().refreshPath();
			DownloadDao.getInstance(getApplicationContext()).resetPendingStatus();
			getInstance().getPrefs().putString("baseURL", ApiUrls.serviceRoot);
			getInstance().getPrefs().putString("filepath", StorageHelper.getInstance().getPath()+"MarketFileMine");
			AppPrefs.setHaveUnreadMsg(this, true);
			getInstance().getPrefs().putBoolean("timemarksee", true);
			Logger.debug(getPackageName(), "文件名称:" + StorageHelper.getInstance().getPath()+"MarketFileMine");
			getInstance().getPrefs().commit();
			Logger.debug(getPackageName(), "第一次加载");
		}
	
		// Runs on every start, whether or not the defaults branch above ran.
		initServices();
	}
	
	//网络状态监听注册
	public void registerNetStatus(){
		
		netStatusReceiver = new NetStatusReceive();
		// The receiver is created and asked to check the current status; it is not passed to
		// registerReceiver here.
		netStatusReceiver.checkNetworkStatus(MkApplication.getInstance());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		long start = System.currentTimeMillis();
		// Must be set before initApp, because initApp and initServices reach preferences through
		// getInstance.
		instance = this;
		toast = new BuildToast(instance);
		api = new com.zenvira.task.UserApi();
		
		// 使用推送服务时的初始化操作
		JPushInterface.setDebugMode(true); 	//设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush
		//初始化服务
        initApp();
        
        //注册关闭系统对话框的广播
		closeDialogReceiver = new HomeKeyReceiver();
		// CLOSE_SYSTEM_DIALOGS is the platform broadcast sent when system dialogs are dismissed,
		// for example on a home key press.
		registerReceiver(closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
	    // Logs how many milliseconds onCreate took, measured from the start value taken above.
	    Logger.info("startup", "MkApplication time = " + (System.currentTimeMillis() - start));
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger.debug("MKApplication", "onLowMemory");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Logger.debug("MKApplication", "onTerminate");
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Logger.debug("MKApplication", "onTrimMemory " + level);
	}
	
}
