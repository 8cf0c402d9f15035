/*
 * Callback that DetailsFragment calls once per DownloadAppInfo event, before forwarding the event
 * to its recommend handler.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

public interface DownloadUpdateListener {
	public void onUpdate();
}
