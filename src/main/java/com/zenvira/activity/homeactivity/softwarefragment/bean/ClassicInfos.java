/*
 * One group of ClassicTextInfo entries labelled by a type string; ClassicInfo keeps a list of
 * these groups.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import java.util.ArrayList;

public class ClassicInfos {
    private ArrayList<ClassicTextInfo> data;
    private String type;

    public ArrayList<ClassicTextInfo> getData() {
        return this.data;
    }

    public String getType() {
        return this.type;
    }

    public void setData(ArrayList<ClassicTextInfo> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
