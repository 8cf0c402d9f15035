/*
 * Does the background work for NetStatusReceive: reads the active network, stores its type and
 * subtype on the receiver, then logs and reports them. updateNetworkType must run first, because
 * it fills ipAddress, networkType and locationInfo, which the logging and tracking calls below
 * read. Nothing happens without a context or an available active network.
 */
package com.zenvira.activity.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvira.model.MsgNetworkChange;
import com.zenvira.util.EventLogger;
import com.zenvira.util.UmengEventTracker;

import de.greenrobot.event.EventBus;

import logging.Logger;

class NetworkStatusThread extends Thread {
    final NetStatusReceive receiver;
    final Context context;

    NetworkStatusThread(NetStatusReceive receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info != null && info.isAvailable()) {
                receiver.updateNetworkType(info.getType());
                receiver.setNetworkSubtype(info.getSubtypeName()); // 手机网络类型
                EventLogger.logNetworkInfo(receiver.ipAddress,
                        receiver.networkType,NetStatusReceive.locationInfo,receiver.networkSubtype);
                Logger.log("fei", "NetStatusReceive  getNetWorkStatus= "+info.getType());
                // MsgNetworkChange is posted only when a subscriber for it is registered;
                // otherwise the absence is just logged.
                if(EventBus.getDefault().hasSubscriberForEvent(MsgNetworkChange.class))
                {
                	Logger.log("fei", "NetStatusReceive  hasSubscriberForEvent  true");
                	EventBus.getDefault().post(new MsgNetworkChange());
                }
                else{
                	Logger.log("fei", "NetStatusReceive  hasSubscriberForEvent  false");
                }

                // These three tracking calls run on every check that finds an available network.
                // This includes checks where the IP lookup failed and locationInfo still holds an
                // older value or is empty.
                UmengEventTracker.trackDeleteApk(context);
                UmengEventTracker.trackDeviceArea(context,NetStatusReceive.locationInfo);
                UmengEventTracker.trackDeviceNet(context,receiver.networkSubtype);
            }
        }
    }

}
