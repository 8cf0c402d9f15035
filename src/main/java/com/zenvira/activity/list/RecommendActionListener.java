package com.zenvira.activity.list;

import com.zenvira.model.RecommendInfo;

/**
 * Receives the RecommendInfo of the row whose icon or status button was tapped.
 */
public interface RecommendActionListener {
    void onIconClick(RecommendInfo info);

    void onStatusClick(RecommendInfo info);

}
