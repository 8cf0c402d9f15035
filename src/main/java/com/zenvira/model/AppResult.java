/*
 * Wraps a list of AppDetailsInfo records as data, null until setData runs.
 */
package com.zenvira.model;

import java.util.ArrayList;

public class AppResult  {
	 ArrayList<AppDetailsInfo> data;

	public ArrayList<AppDetailsInfo> getData() {
		return data;
	}

	public void setData(ArrayList<AppDetailsInfo> data) {
		this.data = data;
	}

}
