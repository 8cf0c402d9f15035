/*
 * Result wrapper that carries a TopicListItem payload in data on top of BaseResultData.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class TopicListResponse extends BaseResultData {
    TopicListItem data;

    public TopicListItem getData() {
        return data;
    }

    public void setData(TopicListItem data) {
        this.data = data;
    }

}
