/*
 * One app entry in a list, holding display and download fields plus its position and an optional
 * DownloadAppInfo, all behind plain getters and setters. Only updatemsg starts as an empty string;
 * the other strings and downloadInfo start null, and position starts at 0.
 */
package com.zenvira.model;

import com.zenvira.object.DownloadAppInfo;

public class AppInfos {
	String itemtype;
	String name;
	String iconurl;
	String apkurl;
	String packagename;
	String versionname;
	int position;
	String apksize;
	/**
	 * Kept as a String, unlike the int versionCode in AppInfo, so any numeric comparison needs the
	 * caller to parse it.
	 */
	String versioncode;
	DownloadAppInfo downloadInfo;
	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(final String versioncode) {
		this.versioncode = versioncode;
	}

	String updatemsg = "";  //安装包留言
	/**
	 * Both type markers hold a string equal to their own field name; they are static but not
	 * final, so one value is shared by every instance.
	 */
	public static String normalType = "normalType";
    public static String ingoreType = "ingoreType";
    
    
    

	public String getUpdatemsg() {
		return updatemsg;
	}

	public void setUpdatemsg(final String updatemsg) {
		this.updatemsg = updatemsg;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(final int position) {
		this.position = position;
	}

	public String getItemtype() {
		return itemtype;
	}

	public void setItemtype(final String itemtype) {
		this.itemtype = itemtype;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(final String iconurl) {
		this.iconurl = iconurl;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(final String apkurl) {
		this.apkurl = apkurl;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(final String packagename) {
		this.packagename = packagename;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(final String versionname) {
		this.versionname = versionname;
	}

	public String getApksize() {
		return apksize;
	}

	public void setApksize(final String apksize) {
		this.apksize = apksize;
	}

	public DownloadAppInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(DownloadAppInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

}
