/*
 * Extends RecLoadMoreItem with a topic head; Gson's @SerializedName maps the JSON key hotnewHead
 * onto the topicHead field.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.google.gson.annotations.SerializedName;

public class HotNewSubListItem extends RecLoadMoreItem {

    @SerializedName("hotnewHead")
    private TopicListItem.TopicHead topicHead;

    public TopicListItem.TopicHead getTopicHead() {
        return topicHead;
    }

    public void setTopicHead(TopicListItem.TopicHead topicHead) {
        this.topicHead = topicHead;
    }
}
