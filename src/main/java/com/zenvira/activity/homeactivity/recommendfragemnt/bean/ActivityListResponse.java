package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class ActivityListResponse extends BaseResultData {
	ActivityListItem data;

	public ActivityListItem getData() {
		return data;
	}

	public void setData(ActivityListItem data) {
		this.data = data;
	}

}
