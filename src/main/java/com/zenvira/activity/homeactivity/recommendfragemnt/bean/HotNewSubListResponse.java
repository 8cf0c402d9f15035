/*
 * Result wrapper pairing BaseResultData with a HotNewSubListItem payload, which adds a topic head
 * to RecLoadMoreItem.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class HotNewSubListResponse extends BaseResultData {
    HotNewSubListItem data;

    public HotNewSubListItem getData() {
        return data;
    }

    public void setData(HotNewSubListItem data) {
        this.data = data;
    }

}
