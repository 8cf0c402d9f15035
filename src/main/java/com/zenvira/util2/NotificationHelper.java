/*
 * Builds notifications with NotificationCompat that open the given class when tapped. One variant
 * promotes a Service to the foreground with an ongoing notification, and the other posts an
 * ordinary notification that dismisses itself on tap. Both load the launcher icon as the large
 * image and use a transparent small icon. They post under fixed ids 1 and 2, so each kind replaces
 * its own earlier notification.
 */
package com.zenvira.util2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.NotificationCompat;

import com.zenvira.R;

public class NotificationHelper {
	/**
	 * 显示前台通知
	 * @param service 服务
	 * @param context 上下文
	 * @param classz 点击通知时打开的类
	 * @param title 标题
	 * @param message 内容
	 * @param ticker 通知栏文字提示
	 */
	public static void showForegroundNotification(Service service,
			Context context, Class<?> classz, String title, String message,
			String ticker) {
		Intent intent = new Intent(context, classz);
		// With FLAG_UPDATE_CURRENT, a later call for the same class and request code 0 updates the
		// existing PendingIntent rather than creating a second one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Drawable drawableIcon = android.support.v4.app.ActivityCompat.getDrawable(context, R.drawable.ic_launcher);
		// The cast requires ic_launcher to resolve to a BitmapDrawable. Any other drawable type
		// would throw ClassCastException here, before anything is shown.
		Bitmap bitmap = ((BitmapDrawable) drawableIcon).getBitmap();

		// 构建通知
		Notification notify = new NotificationCompat.Builder(context)
				.setSmallIcon(android.R.color.transparent)
				.setLargeIcon(bitmap).setContentTitle(title).setContentText(message)
				.setOngoing(true).setTicker(ticker).setContentIntent(pendingIntent).build();

		// Id 1 is fixed. Calling this again on a running service replaces the ongoing
		// notification, and it never collides with id 2 used by showNotification.
		service.startForeground(1, notify);
	}

	/**
	 * 显示通知
	 * @param context 上下文
	 * @param classz 点击通知时打开的类
	 * @param title 标题
	 * @param message 内容
	 * @param ticker 通知栏文字提示
	 */
	public static void showNotification(Context context, Class<?> classz, 
			String title, String message, String ticker) {
		
		// 用于通知栏跳转
		Intent intent = new Intent(context, classz);
		// Request code 123 keeps this PendingIntent separate from the one used by the foreground
		// notification (code 0), even when both target the same class.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 123,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Drawable drawableIcon = android.support.v4.app.ActivityCompat.getDrawable(context, R.drawable.ic_launcher);
		// Same BitmapDrawable requirement as in the foreground variant.
		Bitmap bitmap = ((BitmapDrawable) drawableIcon).getBitmap();
		
		// 构建通知
		Notification notify = new NotificationCompat.Builder(context)
				.setSmallIcon(android.R.color.transparent)
				.setLargeIcon(bitmap).setAutoCancel(true)
				.setTicker(ticker).setContentTitle(title).setContentText(message)
				.setContentIntent(pendingIntent).build();
		
		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
		// Fixed id 2, so each new call replaces the previous ordinary notification instead of
		// stacking.
		notifyMgr.notify(2, notify);
	}
}
