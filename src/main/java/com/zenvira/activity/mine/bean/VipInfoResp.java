/*
 * Response body pairing the BaseResultData fields with a single VipInfo under data.
 */
package com.zenvira.activity.mine.bean;

import com.zenvira.request.bean.BaseResultData;

public class VipInfoResp extends BaseResultData {
    private VipInfo data;

    public VipInfo getData() {
        return data;
    }

    public void setData(VipInfo data) {
        this.data = data;
    }
}
