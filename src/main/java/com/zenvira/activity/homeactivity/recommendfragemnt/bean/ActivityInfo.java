/*
 * Reply of one activity's details: the envelope's code and msg plus data, an ActivityDetail with
 * getters only.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

public class ActivityInfo extends BaseResultData {
    ActivityDetail data;

    public ActivityDetail getData() {
        return data;
    }

    /**
     * One activity: its title, start and end dates as sent, and its HTML content.
     */
    public static class ActivityDetail {
        private String title;
        /**
         * Both dates are text as sent; parse them before comparing.
         */
        private String startdate;
        private String enddate;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getContent() {
            return content;
        }
    }
}
