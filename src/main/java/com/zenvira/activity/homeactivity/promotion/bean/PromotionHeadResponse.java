/*
 * Response wrapper on BaseResultData whose payload is a single ExcellentItem, read and written
 * through getData and setData.
 */
package com.zenvira.activity.homeactivity.promotion.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.request.bean.BaseResultData;

public class PromotionHeadResponse extends BaseResultData {
    private ExcellentItem data;

    public ExcellentItem getData() {
        return data;
    }

    public void setData(ExcellentItem data) {
        this.data = data;
    }
}
