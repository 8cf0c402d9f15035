/*
 * A row of mixed content: a type string plus a list of unspecified element type, which each holder
 * casts according to the row type.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import java.util.ArrayList;

public class NormalBaseBean {
    String type;
    ArrayList<?> list;

    public ArrayList<?> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public void setList(ArrayList<?> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
