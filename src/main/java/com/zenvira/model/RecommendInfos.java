/*
 * Envelope plus data, the recommended apps as a List of RecommendInfo, read through getData.
 */
package com.zenvira.model;

import com.zenvira.request.bean.BaseResultData;

import java.util.List;

/**
 * Reply of the related-apps requests: a list of recommended apps.
 */
public class RecommendInfos extends BaseResultData {
    List<RecommendInfo> data;

    public List<RecommendInfo> getData() {
        return data;
    }
}
