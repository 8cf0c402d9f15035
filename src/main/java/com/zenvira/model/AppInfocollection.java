/*
 * Result body extending BaseResultData that adds a data list of AppInfos, null until setData runs.
 */
package com.zenvira.model;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class AppInfocollection extends BaseResultData {
	ArrayList<AppInfos> data;

	public ArrayList<AppInfos> getData() {
		return data;
	}

	public void setData(ArrayList<AppInfos> data) {
		this.data = data;
	}

}
