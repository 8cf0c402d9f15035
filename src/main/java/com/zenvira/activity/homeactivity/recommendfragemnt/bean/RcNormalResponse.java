/*
 * Result wrapper whose data is a RecommendListItem, the list of ExcellentItem sections, on top of
 * BaseResultData.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class RcNormalResponse extends BaseResultData {
    RecommendListItem data;

    public RecommendListItem getData() {
        return data;
    }

    public void setData(RecommendListItem data) {
        this.data = data;
    }

}
