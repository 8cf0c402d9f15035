/*
 * One selectable entry with an id, title, type name, image URL, parent type and a list of
 * FeiLeiChildInfo children. ClassHeadHolder puts its title on a radio button and keeps isChecked
 * in step with that button.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import java.util.ArrayList;

public class ClassicTextInfo {

    String cid;
    /**
     * Written by ClassHeadHolder.onCheckedChanged and read by its bindButton, so the selection
     * lives in the data and survives a rebind of a recycled row.
     */
    boolean isChecked;
    String title;
    String typename;
    String imgurl;
    String parentType;
    ArrayList<FeiLeiChildInfo> child;

    public ArrayList<FeiLeiChildInfo> getChild() {
        return child;
    }

    public String getCid() {
        return cid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getParentType() {
        return parentType;
    }

    public String getTitle() {
        return title;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChild(ArrayList<FeiLeiChildInfo> child) {
        this.child = child;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * The setter is named setIsChecked, while the getter is isChecked().
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
