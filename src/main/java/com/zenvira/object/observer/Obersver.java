/*
 * Carries the extra settings of one download request on top of DownloadBaseInfo: a minimum SDK
 * version held as text, a completed size, an action type and a line setting, each behind a plain
 * getter and setter pair.
 */
package com.zenvira.object.observer;

import com.zenvira.model.DownloadBaseInfo;

/**
 * 观察者
 */
public class Obersver extends DownloadBaseInfo {
    private String sdkVersion;
    private String completeSize;
    /**
     * Chooses the action Subjecter.ontify runs: 1 download, 2 pause, 3 continue, 4 delete; any
     * other value does nothing.
     */
    private int type;
    private String setwhichline;


    public String getCompleteSize() {
        return completeSize;
    }


    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSetwhichline() {
        return setwhichline;
    }


    public int getType() {
        return type;
    }

    public void setCompleteSize(String completeSize) {
        this.completeSize = completeSize;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSetwhichline(String setwhichline) {
        this.setwhichline = setwhichline;
    }


    public void setType(int type) {
        this.type = type;
    }


}
