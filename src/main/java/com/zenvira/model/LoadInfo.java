/*
 * Tracks one file transfer by id, name, total size, completed amount and URL. id, fileSize and
 * name are public fields that the accessors also reach.
 */
package com.zenvira.model;

public class LoadInfo {
	public int id;
	public long fileSize;
	public String name;
	private long complete;
	private String urlstring;

	public LoadInfo() {
		super();
	}

	/**
	 * Takes complete as an int and widens it to the long field, so amounts beyond int range must
	 * go through setComplete instead.
	 */
	public LoadInfo(final int id, final String name, final long fileSize, final int complete,
			final String urlstring) {
		super();
		this.id = id;
		this.name = name;
		this.fileSize = fileSize;
		this.complete = complete;
		this.urlstring = urlstring;
	}

	public int geId() {
		return id;
	}

	public long getComplete() {
		return complete;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getName() {
		return name;
	}

	public String getUrlstring() {
		return urlstring;
	}

	public void setComplete(final long complete) {
		this.complete = complete;
	}

	public void setFileSize(final long fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setUrlstring(final String urlstring) {
		this.urlstring = urlstring;
	}

	/**
	 * Leaves out name and lists the other four fields.
	 */
	@Override
	public String toString() {
		return "LoadInfo [id=" + id + ",fileSize=" + fileSize + ", complete=" + complete
				+ ", urlstring=" + urlstring + "]";

	}

}
