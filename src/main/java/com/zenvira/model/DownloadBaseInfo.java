/*
 * Describes one downloadable app by its apk URL, package name, app name, size text and icon URL.
 * It has plain accessors plus a copy method that takes all five values from another instance.
 */
package com.zenvira.model;

import java.io.Serializable;

public class DownloadBaseInfo implements Serializable {
    private String apkUrl; // 下载地址
    private String apkPackageName;// 安装包的名称
    private String apkName; // app应用名称
    private String apksize; // apk安装包的大小
    private String iconUrl; // icon 的下载地址

    /**
     * Overwrites all five fields, including with nulls from the source; the argument must be
     * non-null or the first getter call throws NullPointerException. Only references are copied,
     * and since they are Strings, later setter calls on the source do not reach this object.
     */
    public void copy(DownloadBaseInfo downloadBaseInfo) {
        apkUrl = downloadBaseInfo.getApkUrl();
        apkPackageName = downloadBaseInfo.getApkPackageName();
        apkName = downloadBaseInfo.getApkName();
        apksize = downloadBaseInfo.getApksize();
        iconUrl = downloadBaseInfo.getIconUrl();
    }


    public String getApkName() {
        return apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getApksize() {
        return apksize;
    }

    public String getIconUrl() {
        return iconUrl;
    }


    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
