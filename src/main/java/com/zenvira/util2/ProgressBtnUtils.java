/*
 * Decides how a download button should look for an app, then applies that look to several widget
 * types. It reads the download record that DownloadManager holds under the app name, and the
 * installed state and versions from InstalledAppManager. From these it fills a ProgressBtnInfo
 * with a label, text color, top drawable, progress value and a show-progress flag. The bind
 * methods then copy that info onto a Button, a TextView with a ProgressBar, or a ProgressBtn. Two
 * builders exist: buildBtnInfo and createBtnInfo, which also consults DownloadManager.isInstalled.
 * Dotted version strings are compared segment by segment to choose between install, update and
 * open.
 */
package com.zenvira.util2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.object.DownloadStatus;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.ProgressBtnInfo;
import com.zenvira.service.DownloadManager;
import com.zenvira.view.ProgressBtn;
import logging.Logger;

public class ProgressBtnUtils {

	/**
	 * 下载按钮信息
	 */
	public static ProgressBtnInfo getDownloadBtnInfo(Context context,
			String name, String packageName) {
		// Starts from the full state that buildBtnInfo computes, then overrides only the label. A
		// DOWNLOADING record shows the pause text, and a FINISH record shows the install text.
		// Color, drawable and progress stay as built.
		ProgressBtnInfo labelInfo = buildBtnInfo(context, name, packageName);

		DownloadConfInof info = DownloadManager.getInstance()
				.getDownloadConfig(name);

		if (info != null && info.getStatus() == DownloadStatus.DOWNLOADING) {
			labelInfo.setText(context.getString(R.string.download_pause));
		} else if (info != null
				&& info.getStatus() == DownloadStatus.FINISH) {
			labelInfo.setText(context.getString(R.string.download_install));
		}

		return labelInfo;
	}

	/**
	 * With no download record, the label depends only on installed state. Otherwise the raw
	 * integer status picks the style; any status outside 1 to 5 falls back to the installed-state
	 * check.
	 */
	public static ProgressBtnInfo buildBtnInfo(Context context, String appName,
			String packageName) {
		ProgressBtnInfo labelInfo = new ProgressBtnInfo();

		DownloadConfInof info = DownloadManager.getInstance()
				.getDownloadConfig(appName);
		if (info == null) {
			// 新下载（已安装状态判断）
			labelInfo = fillInstalledBtnInfo(labelInfo, context, appName,
					packageName);
		} else {
			Logger.log("bindBtnView", "name=" + info.getName() + " progress="
					+ info.getProgress());

			switch (info.getStatus()) {
			// Status 1 shows the start label with an empty bar (progress 0) and the bar visible.
			case 1:
				applyBtnStyle(context, labelInfo, R.string.download_start,
						R.color.textgray, R.drawable.rectangle_green, 0, true);
				break;
			case 2:
				// Status 2 shows the percentage itself as the label. For example, progress 42
				// gives "42%" with the bar at 42.
				applyBtnStyleWithText(context, labelInfo, info.getProgress()
						+ "%", R.color.textgray, R.drawable.rectangle_green,
						info.getProgress(), true);
				break;
			case 3:
				// Status 3 keeps the current progress under the continue label.
				applyBtnStyle(context, labelInfo, R.string.download_continue,
						R.color.textgray, R.drawable.rectangle_green,
						info.getProgress(), true);
				break;
			case 4:
				// Status 4 uses the continue label too, but fills the bar to 100.
				applyBtnStyle(context, labelInfo, R.string.download_continue,
						R.color.textgray, R.drawable.rectangle_green, 100, true);
				break;
			case 5:
				// The return value is not needed, because fillInstallBtnInfo writes into labelInfo
				// and returns that same object.
				fillInstallBtnInfo(labelInfo, context, appName,
						packageName);
				break;
			default:
				labelInfo = fillInstalledBtnInfo(labelInfo, context, appName,
						packageName);
				break;
			}
		}
		return labelInfo;
	}
	
	/**
	 * For a finished download: if the package is installed and its installed version is lower than
	 * the listed version, the label is install. If it is installed but not lower, or either record
	 * is missing, the label is open. If it is not installed at all, the label is install. Every
	 * branch hides the progress bar.
	 */
	private static ProgressBtnInfo fillInstallBtnInfo(ProgressBtnInfo labelInfo, Context context, String appName, String packageName) {
		if (InstalledAppManager.containsApp(packageName)) {
			AppInfos appInfo = InstalledAppManager
					.getAppInfosByPackage(packageName);
			AppInfo installedAppInfo = InstalledAppManager
					.getInstalledAppInfo(packageName);

			if (appInfo != null && installedAppInfo != null
					&& isVersionLower(installedAppInfo.getVersionName(), appInfo.getVersionname())) {
				applyBtnStyle(context, labelInfo, R.string.download_install,
						R.color.white, R.drawable.rectangle_green, 100, false);
			} else {
				applyBtnStyle(context, labelInfo, R.string.download_open,
						R.color.main_green, R.drawable.shape_green_stroke, 100, false);
			}
		} else {
			applyBtnStyle(context, labelInfo, R.string.download_install,
					R.color.white, R.drawable.rectangle_green, 100, false);
		}
		
		return labelInfo;
	}

	/**
	 * 生成下载按钮
	 */
	private static ProgressBtnInfo fillInstalledBtnInfo(
			ProgressBtnInfo labelInfo, Context context, String appName,
			String packageName) {
		// For an installed package, the label is updatedownload whenever both the listed and
		// installed records exist, whichever way the version comparison goes. Open appears only
		// when one of those records is null. An uninstalled package gets the plain download label.
		if (InstalledAppManager.containsApp(packageName)) {
			AppInfos appInfo = InstalledAppManager
					.getAppInfosByPackage(packageName);
			AppInfo installedAppInfo = InstalledAppManager
					.getInstalledAppInfo(packageName);

			if (appInfo != null && installedAppInfo != null
					&& isVersionLower(installedAppInfo.getVersionName(), appInfo.getVersionname())) {
				applyBtnStyle(context, labelInfo, R.string.updatedownload,
						R.color.white, R.drawable.rectangle_green, 100, false);
			} else if(appInfo != null && installedAppInfo != null){
				applyBtnStyle(context, labelInfo, R.string.updatedownload,
						R.color.white, R.drawable.rectangle_green, 100, false);
			} else {
				applyBtnStyle(context, labelInfo, R.string.download_open,
						R.color.main_green, R.drawable.shape_green_stroke, 100, false);
			}
		} else {
			applyBtnStyle(context, labelInfo, R.string.download, R.color.white, R.drawable.rectangle_green,
					100, false);
		}
		return labelInfo;
	}

	/**
	 * Resolves the three resource ids against the context (drawable, color, string) and passes the
	 * concrete values on. Missing ids throw from the resource lookups.
	 */
	public static void applyBtnStyle(Context context, ProgressBtnInfo info,
			int labelResId, int textColorResId, int drawableResId,
			int progress, boolean isShowProgress) {
		Drawable iconDrawable = ResourcesCompat.getDrawable(context.getResources(),
				drawableResId, null);
		int textColorResInt = ContextCompat.getColor(context, textColorResId);
		String labelText = context.getString(labelResId);
		fillBtnInfo(info, labelText, textColorResInt, iconDrawable, progress,
				isShowProgress);
	}
	
	/**
	 * Same as applyBtnStyle, except the label is a ready string, used for the percentage text.
	 */
	private static void applyBtnStyleWithText(Context context,
			ProgressBtnInfo info, String text, int textColorResId,
			int drawableResId, int progress, boolean isShowProgress) {
		Drawable iconDrawable = ResourcesCompat.getDrawable(context.getResources(),
				drawableResId, null);
		int textColorResInt = ContextCompat.getColor(context, textColorResId);
		fillBtnInfo(info, text, textColorResInt, iconDrawable, progress,
				isShowProgress);
	}
	
	/**
	 * Overwrites all five fields, so each style call fully replaces whatever an earlier call set
	 * on the same info.
	 */
	private static void fillBtnInfo(ProgressBtnInfo info, String text,
			int textColorResInt, Drawable iconDrawable, int progress,
			boolean isShowProgress) {
		info.setTopDrawable(iconDrawable);
		info.setProgress(progress);
		info.setText(text);
		info.setTextColor(textColorResInt);
		info.setShowProgress(isShowProgress);
	}
	

	public static void bindButtonInfo(Button btnDownload, ProgressBtnInfo info) {
		// The paused look is chosen by comparing the label with the localized continue string.
		// Only an exact text match gets the gray style; every other label gets the blue background
		// with green text.
		if (info.getText().equals(btnDownload.getContext().getString(R.string.download_continue))) {
			btnDownload.setBackground(btnDownload.getContext().getResources().getDrawable(R.drawable.grayradius));
			btnDownload.setTextColor(Color.parseColor("#a5a5a5"));
			Logger.log("bind", "修改一次");
		} else {
			btnDownload.setBackground(btnDownload.getContext().getResources().getDrawable(R.drawable.blueradius));
			btnDownload.setTextColor(btnDownload.getContext().getResources().getColor(R.color.main_green));
		}
		btnDownload.setText(info.getText());
	}
	
	public static void bindButton(Button btnDownload, String appName, String packageName) {
		// Uses buildBtnInfo, so only the label text and the two styles from bindButtonInfo reach
		// the Button.
		ProgressBtnInfo info = buildBtnInfo(btnDownload.getContext(), appName, packageName);
		bindButtonInfo(btnDownload, info);
	}

	public static void bindProgressViewByInfos(TextView btnDownload,
			ProgressBar progressBtn, String appName, AppInfos appInfos,
			DownloadAppInfo info) {
		// Only the package name is taken from appInfos. The state comes from getDownloadBtnInfo,
		// so the text can be the pause or install override.
		ProgressBtnInfo bstnInfo = ProgressBtnUtils.getDownloadBtnInfo(
				btnDownload.getContext(), appName, appInfos.getPackagename());
		btnDownload.setText(bstnInfo.getText());

		// The bar is shown only for the in-progress states (1 to 4). The installed and finished
		// states hide it with GONE, so it takes no layout space.
		if (bstnInfo.isShowProgress()) {
			progressBtn.setVisibility(View.VISIBLE);
			progressBtn.setProgress(bstnInfo.getProgress());
		} else {
			progressBtn.setVisibility(View.GONE);
		}
	}

	public static void bindProgressViewByPackage(TextView btnDownload,
			ProgressBar progressBtn, String appName, String packageName) {
		ProgressBtnInfo bstnInfo = ProgressBtnUtils.getDownloadBtnInfo(
				btnDownload.getContext(), appName, packageName);
		btnDownload.setText(bstnInfo.getText());

		if (bstnInfo.isShowProgress()) {
			progressBtn.setVisibility(View.VISIBLE);
			progressBtn.setProgress(bstnInfo.getProgress());
		} else {
			progressBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies text, drawable, progress and color. The show-progress flag is not applied to the
	 * ProgressBtn.
	 */
	public static void bindProgressBtnInfo(ProgressBtn btnDownload, ProgressBtnInfo info) {
		btnDownload.setText(info.getText());
		btnDownload.setTopDrawable(info.getTopDrawable());
		btnDownload.setProgress(info.getProgress());
		btnDownload.setTextColor(info.getTextColor());
	}

	public static void bindProgressBtn(ProgressBtn btnDownload, String appName, String packageName) {
		bindProgressBtnInfo(btnDownload, buildBtnInfo(btnDownload.getContext(), appName, packageName));
	}

	public static void bindProgressBtnState(ProgressBtn btnDownload, String appName, String packageName) {
		// Uses createBtnInfo rather than buildBtnInfo, so the install check from
		// DownloadManager.isInstalled decides the state.
		ProgressBtnInfo info = createBtnInfo(btnDownload.getContext(), appName, packageName);
		btnDownload.setText(info.getText());
		btnDownload.setTopDrawable(info.getTopDrawable());
		btnDownload.setProgress(info.getProgress());
		btnDownload.setTextColor(info.getTextColor());
	}

	/**
	 * False when either string is null or empty. Otherwise true only when compareVersions is
	 * negative. For example, "1.2" against "1.10" gives true, because segment 2 is less than
	 * segment 10.
	 */
	public static boolean isVersionLower(String str1, String str2) {
		if(!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
			int vals = compareVersions(str1, str2);
			if(vals < 0) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * 比较字符串（form 1.0至1.0.0.0这种长度不一致的情况）
	 */
	private static int compareVersions(String str1, String str2) {
	    // Splits on dots and compares each segment numerically after removing non-digits. Trace
	    // "1.0" against "1.0.0": end is 2, both segments match, so i reaches 2; the lengths differ
	    // and the first is shorter, so the result is -1.
	    String[] vals1 = str1.split("\\.");
	    String[] vals2 = str2.split("\\.");
	    int i = 0;
	    // set index to first non-equal ordinal or length of shortest version
	    // string
	    int end = Math.min(vals1.length, vals2.length);
	    try {
		    // A segment such as "2b" is read as 2. A segment with no digits becomes "", which
		    // makes Long.valueOf throw and ends in the catch.
		    while (i < end
		            && Long.valueOf(stripNonDigits(vals1[i])).longValue() 
		            == Long.valueOf(stripNonDigits(vals2[i])).longValue()) {
		        i++;
		    }
		    // compare first non-equal ordinal number
		    if (i < vals1.length && i < vals2.length) {
		        if (Long.valueOf(stripNonDigits(vals1[i])).longValue() 
		                < Long.valueOf(stripNonDigits(vals2[i])).longValue()) {
		            return -1;
		        } else if (Long.valueOf(stripNonDigits(vals1[i])).longValue() 
		                > Long.valueOf(stripNonDigits(vals2[i])).longValue()) {
		            return 1;
		        }
		    }
		    
		    // all common parts are equal: the longer version is the greater one
		    if(i == end) {
			    if(vals1.length == vals2.length) {
			    	return 0;
			    } else {
			    	if(vals1.length > vals2.length) {
			    		return 1;
			    	} else {
			    		return -1;
			    	}
			    }
		    }

	    } catch (Exception e) {
	    	// Any parse failure, including a digit run too long for a long, is treated as equal.
	    	// isVersionLower then reports false.
	    	return 0;
	    }
	    
	    return 0;
	}
	
	public static String stripNonDigits(String input) {
		// Removes every non-digit and joins the remaining digits. For example, "3rc1" becomes
		// "31", not 3.
		return input.replaceAll("[\\D]", "");
	}
	
	
	/**
	 * Differs from buildBtnInfo in two places. With no download record, it checks
	 * DownloadManager.isInstalled first: an installed package gets the installed-state label,
	 * while an uninstalled one gets the plain download label with no bar. For status 5, an
	 * uninstalled package goes straight to install.
	 */
	public static ProgressBtnInfo createBtnInfo(Context context, String appName, String packageName) {
		ProgressBtnInfo labelInfo = new ProgressBtnInfo();
		DownloadConfInof info = DownloadManager.getInstance().getDownloadConfig(appName);
		
		// 检查是否存在
		if (DownloadManager.getInstance().isInstalled(context, packageName) && info == null) {
			// 已安装状态判断
			labelInfo = fillInstalledBtnInfo(labelInfo, context, appName, packageName);
		} else {
			// Reached when there is a record, or when the package is not installed. A null record
			// here therefore means a fresh download.
			if(info == null) {
				// 新下载
				applyBtnStyle(context, labelInfo, R.string.download,
						R.color.white, R.drawable.rectangle_green, 100, false);
			} else {
				// Statuses 1 to 4 and the default branch mirror buildBtnInfo.
				switch (info.getStatus()) {
				case 1:
					applyBtnStyle(context, labelInfo, R.string.download_start,
							R.color.textgray, R.drawable.rectangle_green, 0, true);
					break;
				case 2:
					applyBtnStyleWithText(context, labelInfo, info.getProgress() + "%",
							R.color.textgray, R.drawable.rectangle_green,
							info.getProgress(), true);
					break;
				case 3:
					applyBtnStyle(context, labelInfo, R.string.download_continue,
							R.color.textgray, R.drawable.rectangle_green,
							info.getProgress(), true);
					break;
				case 4:
					applyBtnStyle(context, labelInfo, R.string.download_continue,
							R.color.textgray, R.drawable.rectangle_green,
							100, true);
					break;
				case 5:
					// Only an installed package goes through the version comparison in
					// fillInstallBtnInfo. An uninstalled one is always offered install.
					if(!DownloadManager.getInstance().isInstalled(context, packageName)){
						applyBtnStyle(context, labelInfo, R.string.download_install,
								R.color.white, R.drawable.rectangle_green, 100, false);
					} else {
						fillInstallBtnInfo(labelInfo, context, appName, packageName);
					}
					break;
				default:
					labelInfo = fillInstalledBtnInfo(labelInfo, context, appName, packageName);
					break;
				}
			}
		}
		
		return labelInfo;
	}
}
