/*
 * Read-only beans log row; num keeps its sign as text, for example "-20", so parse it before
 * summing.
 */
package com.zenvira.activity.mine.bean;

/**
 * One row of the beans log. num is a signed whole number as text: positive for beans received,
 * negative for beans spent.
 */
public class BeanLog {
    private String title;
    private String time;
    private String num;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }
}
