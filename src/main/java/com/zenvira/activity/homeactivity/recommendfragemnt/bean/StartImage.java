/*
 * Holds url, name, timestart, timeend and an int flag with plain accessors. timestart and timeend
 * are kept as strings, so any comparison as times is left to the caller; flag is 0 until set.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

public class StartImage {

	private String url;
	private String name;
	private String timestart;
	private String timeend;
	private int flag;

	public int getFlag() {
		return flag;
	}

	public String getName() {
		return name;
	}

	public String getTimeend() {
		return timeend;
	}

	public String getUrl() {
		return url;
	}

	public String getTimestart() {
		return timestart;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeend(String timeend) {
		this.timeend = timeend;
	}

	public void setTimestart(String timestart) {
		this.timestart = timestart;
	}

}
