/*
 * Read-only reply of one topic page: list holds the ExcellentItem sections, topicHead the top part
 * and relevant one extra section; each is null until filled.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import java.util.ArrayList;

/**
 * A topic page: its sections, the head shown above them, and a section of related apps.
 */
public class TopicListItem {
    private ArrayList<ExcellentItem> list;
    private TopicHead topicHead;
    private ExcellentItem relevant;

    public ArrayList<ExcellentItem> getList() {
        return list;
    }

    public TopicHead getTopicHead() {
        return topicHead;
    }

    public ExcellentItem getRelevant() {
        return relevant;
    }

    /**
     * Head of the topic: image url, title and description as text, with getters only.
     */
    public static class TopicHead {
        private String imgurl;
        private String title;
        private String description;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
