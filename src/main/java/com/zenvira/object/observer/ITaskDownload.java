/*
 * Declares four download actions, each taking any number of string arguments, that a task handler
 * implements.
 */
package com.zenvira.object.observer;

public interface ITaskDownload {
	public void download_apk(String... params);
	public void pause_download(String... params);
	public void continue_download(String... params);
	public void delete_download(String... params);

}
