package com.zenvira.activity.homeactivity.search.bean;

import java.util.ArrayList;

/**
 * A titled group of child entries. The type string is stored as given; SEARCH_INFO and SEARCH_LIST
 * are the type values declared alongside it.
 */
public class SearchDefaultItem {
    public static final String SEARCH_INFO = "searchinfo";
    public static final String SEARCH_LIST = "searchlist";

    private ArrayList<SearchDefaultItem$SearchDefaultChildItem> child;
    private String title;
    private String type;

    public ArrayList<SearchDefaultItem$SearchDefaultChildItem> getChild() {
        return child;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setChild(ArrayList<SearchDefaultItem$SearchDefaultChildItem> child) {
        this.child = child;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
