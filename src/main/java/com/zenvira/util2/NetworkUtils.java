/*
 * Answers connectivity questions from Android's ConnectivityManager: whether any network is
 * connected, the type of the active one, and whether that active network is Wi-Fi or mobile. It
 * also asks DownloadManager whether any download is in progress. The static methods fetch the
 * service through ContextProvider or MkApplication. The Wi-Fi, mobile and download checks are
 * instance methods, so callers need a NetworkUtils object for them.
 */
package com.zenvira.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ContextProvider;

import com.zenvira.application.MkApplication;
import com.zenvira.service.DownloadManager;

public class NetworkUtils {

    /**
     * Scans every network the manager reports, not just the active one, and returns true on the
     * first connected entry. It returns false when the manager or its list is null.
     */
    public static boolean isNetworkConnected() {

        ConnectivityManager manager = (ConnectivityManager) ContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo info : infos) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static int getActiveNetworkType() {
        //e.g. TYPE_MOBILE(0), TYPE_WIFI(1), TYPE_DUMMY(8)
        ConnectivityManager connectivityManager = (ConnectivityManager) MkApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is mapped to -1, so callers can tell "no network" apart from any
        // real type constant.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo == null ? -1 : networkInfo.getType();
    }


    /**
     * Only the active network is examined. A Wi-Fi network that is connected but not active still
     * yields false.
     */
    public boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) ContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null
                    && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same logic as isWifiConnected, but it matches TYPE_MOBILE on the active network only.
     */
    public boolean isMobileConnected() {
        ConnectivityManager manager = (ConnectivityManager) ContextProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager != null) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null
                    && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Whether any app download is running (status 2).
     */
    public boolean isDownloading() {
        // True as soon as the collection that DownloadManager returns for downloading configs
        // holds at least one entry.
        return !DownloadManager.getInstance().getDownloadingConfigs().isEmpty();
    }
}
