/*
 * Handles broadcasts from the JPush push SDK. onReceive first logs the action along with every
 * extra, flattened by bundleToString, and then branches on the action. A custom message becomes a
 * status-bar notification that opens MessageCenterActivity, and AppPrefs is marked as having
 * unread messages. An opened notification launches BaseHomeActivity with the same extras.
 * Registration, notification-received, rich-push and connection-change actions are only logged,
 * and so is any other action.
 */
package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.message.MessageCenterActivity;
import com.zenvira.util.AppPrefs;
import com.zenvira.util2.NotificationHelper;

import logging.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	
	/**
	 * Turns a bundle into newline-separated key/value lines for logging, reading each key with the
	 * getter its type needs: an int for the notification id and a boolean for the connection flag.
	 * The JSON extra is expanded into one line per field, so {"a":"1"} gives a line ending in [a -
	 * 1]. An empty extra is skipped. A parse failure only logs an error and keeps the lines
	 * already appended. Every other key is read as a string.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Logger.log("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Logger.log("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
					
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.log("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			Logger.log("JPush", "[MyReceiver] 接收到推送下来的自定义消息extra: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			
			/**
			 * 有新消息时，需要显示到消息中心并且状态栏提醒
			 */
			Class<?> nextCls = MessageCenterActivity.class;
			String title = bundle.getString(JPushInterface.EXTRA_TITLE);
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			// The ticker reuses the message text, so the status bar shows the message body as its
			// ticker.
			String ticker = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			
			// 发送消息
	        NotificationHelper.showNotification(context, nextCls, title, message, ticker);
			// 保存消息状态
			AppPrefs.setHaveUnreadMsg(context, true);
		
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			
        	Intent i = new Intent(context, BaseHomeActivity.class);
        	i.putExtras(bundle);
			// NEW_TASK is needed because a receiver context starts the activity. CLEAR_TOP closes
			// any activities above an existing BaseHomeActivity in that task.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |	Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(i);
        
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
	        
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Read from the intent with a default of false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
}
