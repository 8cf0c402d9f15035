/*
 * Response wrapper that adds a list of SearchDefaultItem groups to the fields inherited from
 * BaseResultData; the list stays null until setData runs.
 */
package com.zenvira.activity.homeactivity.search.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class SearchDefaultResponse extends BaseResultData {
    ArrayList<SearchDefaultItem> data;

    public ArrayList<SearchDefaultItem> getData() {
        return data;
    }

    public void setData(ArrayList<SearchDefaultItem> data) {
        this.data = data;
    }
}
