/*
 * Holds one event record as nine strings: event name, tag, keywords, address, network, device
 * type, IP, target package name and time. Every field starts null and is read and written through
 * plain getters and setters with no validation.
 */
package com.zenvira.model;

public class OurEventInfo {
	String eventname;
	String tag;
	String keywords;// 数据
	String address;
	String network;
	String mobiletype;
	String ip;
	String pkgname;  // 跳转到详细的包名
	/**
	 * Held as text; nothing here parses or formats it, so it keeps whatever layout the setter
	 * received.
	 */
	String time;
	public String getAddress() {
		return address;
	}
	public String getEventname() {
		return eventname;
	}
	public String getIp() {
		return ip;
	}
	public String getKeywords() {
		return keywords;
	}
	public String getMobiletype() {
		return mobiletype;
	}
	public String getNetwork() {
		return network;
	}
	public String getPkgname() {
		return pkgname;
	}
	public String getTag() {
		return tag;
	}
	public String getTime() {
		return time;
	}
	public void setAddress(final String address) {
		this.address = address;
	}
	public void setEventname(final String eventname) {
		this.eventname = eventname;
	}
	public void setIp(final String ip) {
		this.ip = ip;
	}
	public void setKeywords(final String keywords) {
		this.keywords = keywords;
	}
	public void setMobiletype(final String mobiletype) {
		this.mobiletype = mobiletype;
	}
	public void setNetwork(final String network) {
		this.network = network;
	}
	public void setPkgname(final String pkgname) {
		this.pkgname = pkgname;
	}
	public void setTag(final String tag) {
		this.tag = tag;
	}
	public void setTime(final String time) {
		this.time = time;
	}
	

}
