/*
 * Read-only pair of sub-category id and title text, with getters only.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

/**
 * One sub-category of a category card (ClassicTextInfo.child): its id and label.
 */
public class FeiLeiChildInfo {
    String cid;
    String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
