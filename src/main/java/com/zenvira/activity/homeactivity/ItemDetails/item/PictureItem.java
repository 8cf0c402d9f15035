/*
 * Plain holder for one picture's URL, set and read through accessors.
 */
package com.zenvira.activity.homeactivity.ItemDetails.item;

public class PictureItem {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
