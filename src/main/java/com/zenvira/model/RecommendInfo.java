/*
 * Holds one recommended app: icon URL, name, package, apk URL, size text, list position and an
 * optional DownloadAppInfo. The five strings start empty rather than null and position starts at
 * 0. downloadInfo is null until setDownloadInfo runs, so callers must check it.
 */
package com.zenvira.model;

import com.zenvira.object.DownloadAppInfo;

public class RecommendInfo {
	String iconurl = "";
	String apkname = "";
	String packagename = "";
	String apkurl = "";
	String apksize = "";
	int position;
	/**
	 * Set separately from the other fields; the getter returns whatever reference was last set.
	 */
	DownloadAppInfo downloadInfo;
	public String getApkname() {
		return apkname;
	}
	public String getApksize() {
		return apksize;
	}
	public String getApkurl() {
		return apkurl;
	}
	public DownloadAppInfo getDownloadInfo() {
		return downloadInfo;
	}
	public String getIconurl() {
		return iconurl;
	}
	public String getPackagename() {
		return packagename;
	}
	public int getPosition() {
		return position;
	}
	public void setApkname(final String apkname) {
		this.apkname = apkname;
	}
	public void setApksize(final String apksize) {
		this.apksize = apksize;
	}
	public void setApkurl(final String apkurl) {
		this.apkurl = apkurl;
	}
	public void setDownloadInfo(final DownloadAppInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}
	public void setIconurl(final String iconurl) {
		this.iconurl = iconurl;
	}
	public void setPackagename(final String packagename) {
		this.packagename = packagename;
	}
	public void setPosition(final int position) {
		this.position = position;
	}
	

}
