/*
 * Plain holder for one archive found on disk: ApkScanner fills in the display name without its
 * suffix, the file name, the full path and the last-modified time in milliseconds.
 */
package com.zenvira.util;

public class ApkFileInfo {
	private String name;
	private String fileName;
	private String path;
	private long lastModified;

	public String getName() {
		return name;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
