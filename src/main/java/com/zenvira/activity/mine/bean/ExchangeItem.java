/*
 * Read-only entry with five text fields and getters only; every field is a String, so the whole
 * object serializes.
 */
package com.zenvira.activity.mine.bean;

import java.io.Serializable;

/**
 * One entry of the exchange list. Serializable because it travels to WebActivity as the
 * "exchangeItem" extra. point is the cost in beans, type "2" is an object and "3" a recharge.
 */
public class ExchangeItem implements Serializable {
    private String id;
    private String title;
    private String img;
    /**
     * point is text, so parse it before comparing it with a bean balance.
     */
    private String point;
    /**
     * Compare type as text: "2", not 2.
     */
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPoint() {
        return point;
    }

    public String getType() {
        return type;
    }
}
