/*
 * Fixed record set once by the constructor; only installed can be read back, through getInstalled.
 */
package com.zenvira.model;

/**
 * A row of info_install: installed is "1" once the app is installed.
 */
public class LocalInstalledInfo {
    private String packageName;
    private String name;
    private String installed;

    public LocalInstalledInfo(String packageName, String name, String installed) {
        this.packageName = packageName;
        this.name = name;
        // installed is text, so test it with equals("1").
        this.installed = installed;
    }

    public String getInstalled() {
        return installed;
    }
}
