package com.zenvira.activity.homeactivity.search.bean;

/**
 * One entry in a group. All fields are plain strings held as given; pkg is what the category
 * screen sends on as the package name.
 */
public class SearchDefaultItem$SearchDefaultChildItem {
    private String color;
    private String keywords;
    private String pkg;
    private String title;

    public String getColor() {
        return color;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
