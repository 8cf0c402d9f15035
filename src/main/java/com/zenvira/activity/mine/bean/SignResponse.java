/*
 * The awarded beans come as text; parse data before adding it to a balance.
 */
package com.zenvira.activity.mine.bean;

import com.zenvira.request.bean.BaseResultData;

/**
 * Reply of the daily sign-in: data is the number of beans awarded.
 */
public class SignResponse extends BaseResultData {
    private String data;

    public String getData() {
        return data;
    }
}
