/*
 * Wraps an update answer whose data holds apk URL, description and status text, all plain strings.
 */
package com.zenvira.model;

public class UpdateInfo {
	marketUpdate data;

	public marketUpdate getData() {
		return data;
	}

	public void setData(marketUpdate data) {
		this.data = data;
	}

	/**
	 * A non-static inner class, so creating one with new needs an enclosing UpdateInfo instance.
	 */
	public class marketUpdate {
		String apkUrl;
		String description;
		String status;
		public String getApkUrl() {
			return apkUrl;
		}
		public String getDescription() {
			return description;
		}
		public String getStatus() {
			return status;
		}
		public void setApkUrl(final String apkUrl) {
			this.apkUrl = apkUrl;
		}
		public void setDescription(final String description) {
			this.description = description;
		}
		public void setStatus(final String status) {
			this.status = status;
		}
	}

}
