/*
 * Plain data holder for one group of default search entries: a group has a title, a type and a
 * child list, and each child entry holds a color, keywords, a package name and a title. Every
 * field starts null and changes only through its setter. SearchItemClickListener reads an entry's
 * pkg when opening details.
 */
package com.zenvira.activity.homeactivity.search.bean;

import java.util.ArrayList;

public class SearchDefaultItem {
    /**
     * Constant strings for callers to compare with; nothing in this class reads them.
     */
    public static final String SEARCH_INFO = "searchinfo";
    public static final String SEARCH_LIST = "searchlist";

    /**
     * Null until setChild is called, so readers of getChild must allow for null.
     */
    private ArrayList<SearchDefaultChildItem> child;
    private String title;
    private String type;

    public ArrayList<SearchDefaultChildItem> getChild() {
        return child;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setChild(ArrayList<SearchDefaultChildItem> child) {
        this.child = child;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One entry within a group; its pkg is what SearchItemClickListener passes on as the
     * "packagename" extra.
     */
    public static class SearchDefaultChildItem {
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
}
