package com.zenvira.activity.homeactivity;

import com.zenvira.util.InstalledAppManager;

import java.text.ParseException;

class DataInitThread extends Thread {

    final BaseHomeActivity activity;

    DataInitThread(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    @Override
    public void run() {
        // A ParseException is printed and swallowed, so the thread still ends normally.
        try {
            InstalledAppManager.refreshInstalledApps();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
