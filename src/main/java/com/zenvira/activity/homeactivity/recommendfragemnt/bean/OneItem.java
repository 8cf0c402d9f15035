/*
 * Holds one entry of a list section: text, image and package fields kept as strings, a list of
 * snapshot strings, and an attached DownloadAppInfo. It has no logic of its own; fields are read
 * and written through plain getters and setters, and any field never set stays null.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.object.DownloadAppInfo;

import java.util.ArrayList;

public class OneItem {
	/**
	 * These fields are all Strings, including apksize, downloads, fl_price and fl_point, so a
	 * caller that needs a number must parse the text itself and handle null or non-numeric values.
	 */
	private String big_img;
	private String packagename;
	private String fcolor;
	private String imgurl;
	private String iconurl;
	private String title;
	private String description;
	private String versionname;
	private String apkurl;
	private String apksize;
	private String typename;
	private String url;
	private String name;
	private String id;
	private String status;
	private String tg_type;
	private String condit;
	private String background;
	private String shortdesc;
	private String type;
	private String fl_price;
	private String fl_point;
	private String downloads;
	private String task_status;
	/**
	 * Nothing in this class derives parentType from the other fields, so it holds only what a
	 * caller passes to setParentType.
	 */
	private String parentType;
	/**
	 * The snapshot list is stored and returned as the same reference with no copy, so changing the
	 * list passed to setSnapshot, or the list got from getSnapshot, changes what this item holds.
	 */
	private ArrayList<String> snapshot;

	public String getParentType() {
		return parentType;
	}

	public String getUrl() {
		return url;
	}

	public String getIconurl() {
		return iconurl;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<String> getSnapshot() {
		return snapshot;
	}

	public String getCondit() {
		return condit;
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getTg_type() {
		return tg_type;
	}

	public String getBackground() {
		return background;
	}

	public String getBig_img() {
		return big_img;
	}

	public String getFl_price() {
		return fl_price;
	}

	public String getDownloads() {
		return downloads;
	}

	public String getTypename() {
		return typename;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getDescription() {
		return description;
	}

	public String getVersionname() {
		return versionname;
	}

	public String getApkurl() {
		return apkurl;
	}

	public String getApksize() {
		return apksize;
	}

	public String getName() {
		return name;
	}

	public String getTask_status() {
		return task_status;
	}

	public String getFl_point() {
		return fl_point;
	}

	/**
	 * @return the fcolor
	 */
	public String getFcolor() {
		return fcolor;
	}

	public void setTask_status(String task_status) {
		this.task_status = task_status;
	}

	public void setBig_img(String big_img) {
		this.big_img = big_img;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCondit(String condit) {
		this.condit = condit;
	}

	public void setFl_point(String fl_point) {
		this.fl_point = fl_point;
	}

	/**
	 * @param parentType
	 *            the parentType to set
	 */
	public void setParentType(String parentType) {
		this.parentType = parentType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTg_type(String tg_type) {
		this.tg_type = tg_type;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public void setSnapshot(ArrayList<String> snapshot) {
		this.snapshot = snapshot;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFl_price(String fl_price) {
		this.fl_price = fl_price;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public void setFcolor(String fcolor) {
		this.fcolor = fcolor;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}

	public String getShortdesc() {
		return shortdesc;
	}

	public void setApksize(String apksize) {
		this.apksize = apksize;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	/**
	 * Returns whatever was last passed to setDownloadInfo, or null if it was never called; nothing
	 * in this class fills it in from packagename or apkurl.
	 */
	public DownloadAppInfo getDownloadInfo() {
		return downloadInfo;
	}

	public void setDownloadInfo(DownloadAppInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	/**
	 * Declared after the methods, but field order in Java has no effect on access, so the
	 * accessors above work on it like on any other field.
	 */
	private DownloadAppInfo downloadInfo;
}
