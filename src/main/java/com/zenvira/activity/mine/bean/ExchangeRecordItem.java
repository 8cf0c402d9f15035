/*
 * Read-only record row, all text; parse point before any arithmetic.
 */
package com.zenvira.activity.mine.bean;

/**
 * One row of the exchange records: the item's icon, its title and the beans it cost.
 */
public class ExchangeRecordItem {
    private String icon;
    private String title;
    private String point;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPoint() {
        return point;
    }
}
