/*
 * Records one download's settings and progress: package, URL, icon, name, status code, time text,
 * total and completed size, and a progress number. The only constructor takes all nine values, so
 * every instance starts fully populated, and setters then update single fields.
 */
package com.zenvira.model;

import java.io.Serializable;

public class DownloadConfInof implements Serializable {
    private String packageName;
    private String url;
    private String iconUrl;
    private String name;
    /**
     * Stored as a plain int; this class defines no status values.
     */
    private int status;
    private String downTime;
    private int progress;
    private String completeSize;
    private String filesize;

    /**
     * Argument order differs from field order, with filesize before progress and completeSize: new
     * DownloadConfInof(pkg, url, icon, name, 1, time, "2048", 50, "1024") stores filesize "2048",
     * progress 50 and completeSize "1024".
     */
    public DownloadConfInof (String packageName, String url, String iconUrl, String name, int status, String downTime, String filesize, int progress, String completeSize) {
        this.packageName = packageName;
        this.url = url;
        this.iconUrl = iconUrl;
        this.name = name;
        this.status = status;
        this.downTime = downTime;
        this.filesize = filesize;
        this.progress = progress;
        this.completeSize = completeSize;
    }
    
	public String getCompleteSize() {
		return completeSize;
	}
	public String getDownTime() {
		return downTime;
	}
	public String getFilesize() {
		return filesize;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public String getName() {
		return name;
	}
	public String getPackageName() {
		return packageName;
	}
	public int getProgress() {
		return progress;
	}
	public int getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public void setCompleteSize(final String completeSize) {
		this.completeSize = completeSize;
	}
	public void setDownTime(final String downTime) {
		this.downTime = downTime;
	}
	public void setFilesize(final String filesize) {
		this.filesize = filesize;
	}
	public void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setPackageName(final String packageName) {
		this.packageName = packageName;
	}
	public void setProgress(final int progress) {
		this.progress = progress;
	}
	public void setStatus(final int status) {
		this.status = status;
	}
	public void setUrl(final String url) {
		this.url = url;
	}

}
