/*
 * Download screen that keeps its launching intent once ready. On close, it returns that intent
 * with result code 2, then finishes.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.content.Intent;

import com.zenvira.activity.DownloadActivity;

public class ItemDownloadActivtiy extends DownloadActivity {
    private Intent savedIntent;

    @Override
    public void onReady() {
        this.savedIntent = getIntent();
    }

    @Override
    public void closeActivity() {
        setResult(2, savedIntent);
        finish();
    }
}
