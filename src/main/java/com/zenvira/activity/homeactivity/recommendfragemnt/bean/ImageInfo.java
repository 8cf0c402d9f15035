/*
 * Result wrapper that carries a StartImage payload in data on top of BaseResultData.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class ImageInfo extends BaseResultData {
	StartImage data;

	public StartImage getData() {
		return data;
	}

	public void setData(StartImage data) {
		this.data = data;
	}

}
