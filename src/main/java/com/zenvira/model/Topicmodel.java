/*
 * A topic with id, name and a checked flag; the flag starts false, is read through ischeck() and
 * is written through setIscheck.
 */
package com.zenvira.model;

public class Topicmodel {
	String topid;
	String topname;
	boolean ischeck;

	public String getTopid() {
		return topid;
	}

	public String getTopname() {
		return topname;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(final boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setTopid(final String topid) {
		this.topid = topid;
	}

	public void setTopname(final String topname) {
		this.topname = topname;
	}
	
	

}
