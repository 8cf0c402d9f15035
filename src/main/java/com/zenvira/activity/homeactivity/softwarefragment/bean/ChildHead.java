/*
 * Read-only sub-category tab: id and name as text, with getters only.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

/**
 * One sub-category tab of a category detail page (ChildInfo childcateHead): id is its cid.
 */
public class ChildHead {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
