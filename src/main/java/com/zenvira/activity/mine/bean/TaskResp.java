/*
 * Task list response made of BaseResultData fields plus a list of MemberTask entries, each
 * describing one task with its type, status, reward and streak count. The status and dotype
 * constants are the string values the callbacks compare against. The title field is filled from
 * the JSON key name through Gson's SerializedName.
 */
package com.zenvira.activity.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class TaskResp extends BaseResultData {

    /**
     * Package-private field; the callbacks read it through getData and index it by position to
     * decide which task view each entry fills.
     */
    ArrayList<MemberTask> data;

    public ArrayList<MemberTask> getData() {
        return data;
    }

    public void setData(ArrayList<MemberTask> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing TaskResp.
     */
    public class MemberTask
    {
        /**
         * 任务状态(1=可以做任务、2=等差一步、3=已经完成 , 4=已失败)
         */
        public static final String TASK_DO = "1";
        /**
         * Status values are strings, not ints, so compare them with equals against these
         * constants, e.g. TASK_FINISH is "3".
         */
        public static final String TASK_WAIT = "2";
        public static final String TASK_FINISH = "3";
        public static final String TASK_FAIL = "4";

        /**
         * dotype 任务类型（threeSign=三天签到、sevenSign=七天签到、uploadHead=上传头像、
         * supplementInfo=完善个人资料、shareApp=好友分享、commentApp=应用评论）
         */
        public static final String DO_TYPE_THREE_SIGN = "threeSign";
        /**
         * TaskDoneCallback treats threeSign and sevenSign as streak tasks that get their own
         * reward dialog.
         */
        public static final String DO_TYPE_SEVEN_SIGN = "sevenSign";
        public static final String DO_TYPE_UPLOAD_HEAD = "uploadHead";
        public static final String DO_TYPE_SUPPLY = "supplementInfo";
        public static final String DO_TYPE_SHARE = "shareApp";
        public static final String DO_TYPE_COMMENT = "commentApp";

        /**
         * 数量
         */
        private int count;
        /**
         * 任务类型（threeSign=三天签到、sevenSign=七天签到、uploadHead=上传头像、
         * supplementInfo=完善个人资料、shareApp=好友分享、commentApp=应用评论）
         */
        private String dotype;
        /**
         * 图标路径
         */
        private String icon;
        /**
         * id
         */
        private String id;

        /**
         * 奖励点数
         */
        private String point;

        /**
         * 任务状态(1=可以做任务、2=等差一步、3=已经完成 , 4=已失败)
         */
        private String status;

        /**
         * 任务状态名称
         */
        private String statusname;

        /**
         * 任务标题
         */
        @SerializedName("name")
        private String title;
        private String type;

        /**
         * count feeds the streak texts: SignCallback shows count plus one, and TaskDoneCallback
         * shows count itself.
         */
        public int getCount() {
            return count;
        }

        public String getDotype() {
            return dotype;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        /**
         * point is a string and goes into the reward text unchanged.
         */
        public String getPoint() {
            return point;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusname() {
            return statusname;
        }

        /**
         * Returns the value read from the JSON key name, not title.
         */
        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDotype(String dotype) {
            this.dotype = dotype;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
