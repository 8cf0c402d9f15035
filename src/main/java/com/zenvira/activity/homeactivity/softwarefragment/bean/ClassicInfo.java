/*
 * Holds a list of ClassicInfos groups; the list is its only state and stays null until set.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import java.util.List;

public class ClassicInfo {

    private List<ClassicInfos> data;

    public List<ClassicInfos> getData() {
        return this.data;
    }

    public void setData(List<ClassicInfos> data) {
        this.data = data;
    }
}
