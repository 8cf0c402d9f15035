/*
 * Response wrapper that adds a ClassChildInfoDetails payload to the fields inherited from
 * BaseResultData.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.request.bean.BaseResultData;

public class ClassInfoDetails extends BaseResultData {
    ClassChildInfoDetails data;

    public ClassChildInfoDetails getData() {
        return data;
    }

    public void setData(ClassChildInfoDetails data) {
        this.data = data;
    }
}
