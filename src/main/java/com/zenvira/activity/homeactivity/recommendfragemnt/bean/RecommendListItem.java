/*
 * Holds the ordered list of ExcellentItem sections; list is null until it is set.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import java.util.ArrayList;

public class RecommendListItem {
    private ArrayList<ExcellentItem> list;

    public ArrayList<ExcellentItem> getList() {
        return list;
    }

    public void setList(ArrayList<ExcellentItem> list) {
        this.list = list;
    }

}
