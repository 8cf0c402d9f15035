/*
 * Holds one app entry: identity (name, package, version), display pieces (an icon drawable and a
 * Button), file details, timing text and a set of upt-prefixed fields for an available update. It
 * is a plain mutable bean whose getters and setters pass references in and out without checks.
 * appName, packageName, versionName, type and the upt fields start empty; apksize, filepath,
 * setTime, updateTime and long2time start null; versionCode and createTime start at 0.
 */
package com.zenvira.model;

import android.graphics.drawable.Drawable;
import android.widget.Button;

//应用名，包名，版本号,设置时间
public class AppInfo {
	private String appName = "";
	private String packageName = "";
	private String versionName = "";    
	private int versionCode = 0;       
	/**
	 * Null until setAppIcon runs; the Drawable is stored as given, so this object and any view
	 * drawing it hold the same instance.
	 */
	private Drawable appIcon = null ;
	private String apksize; //应用大小
	private String filepath;
	/**
	 * Public and also exposed through getType and setType, so a direct field write and the setter
	 * change the same value.
	 */
	public String type = "";
	/**
	 * Holds a reference to an Android Button and stays null until setButton is called.
	 */
	private Button button = null;
	/**
	 * Stored as a raw long; this class never formats it into text.
	 */
	private long createTime;//文件创建时间
	private String setTime;//存储设置时间；
	private String updateTime;//存储更新时间；
	private String uptIcon = "";
	private String uptApk = "";
	private String uptName = "";
    private String uptVersionName = "";
    private String uptMessage = "";
    private String long2time;
	
	public String getApksize() {
		return apksize;
	}
	public void setApksize(final String apksize) {
		this.apksize = apksize;
	}
	public Drawable getAppIcon() {
		return appIcon;
	}
	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(final String appName) {
		this.appName = appName;
	}
	public Button getButton() {
		return button;
	}
	public void setButton(Button button) {
		this.button = button;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(final long createTime) {
		this.createTime = createTime;
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(final String filepath) {
		this.filepath = filepath;
	}
	public String getLong2time() {
		return long2time;
	}
	public void setLong2time(final String long2time) {
		this.long2time = long2time;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(final String packageName) {
		this.packageName = packageName;
	}
	public String getSetTime() {
		return setTime;
	}
	public void setSetTime(final String setTime) {
		this.setTime = setTime;
	}
	public String getType() {
		return type;
	}
	public void setType(final String type) {
		this.type = type;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(final String updateTime) {
		this.updateTime = updateTime;
	}
	public String getUptApk() {
		return uptApk;
	}
	public void setUptApk(final String uptApk) {
		this.uptApk = uptApk;
	}
	public String getUptIcon() {
		return uptIcon;
	}
	public void setUptIcon(final String uptIcon) {
		this.uptIcon = uptIcon;
	}
	public String getUptMessage() {
		return uptMessage;
	}
	public void setUptMessage(final String uptMessage) {
		this.uptMessage = uptMessage;
	}
	public String getUptName() {
		return uptName;
	}
	public void setUptName(final String uptName) {
		this.uptName = uptName;
	}
	public String getUptVersionName() {
		return uptVersionName;
	}
	public void setUptVersionName(final String uptVersionName) {
		this.uptVersionName = uptVersionName;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(final int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(final String versionName) {
		this.versionName = versionName;
	}

}
