/*
 * Result wrapper that adds a RecLoadMoreItem payload, held in data, to the fields of
 * BaseResultData.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class ActivityListResponse extends BaseResultData {
	RecLoadMoreItem data;

	public RecLoadMoreItem getData() {
		return data;
	}

	public void setData(RecLoadMoreItem data) {
		this.data = data;
	}

}
