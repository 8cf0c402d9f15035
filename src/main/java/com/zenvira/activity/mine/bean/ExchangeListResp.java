/*
 * Reply of the exchange list: the envelope plus data.
 */
package com.zenvira.activity.mine.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class ExchangeListResp extends BaseResultData {
    private ArrayList<ExchangeItem> data;

    public ArrayList<ExchangeItem> getData() {
        return data;
    }
}
