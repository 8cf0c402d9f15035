/*
 * Payload of ClassInfoDetails: offset and total kept as strings, plus a list of groups that each
 * pair a type name with OneItem entries.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;
import java.util.List;

public class ClassChildInfoDetails {
    /**
     * These are strings, not numbers, so callers must parse them; null or non-numeric values pass
     * through unchanged.
     */
    String offset;
    String total;
    List<infos> list;

    public List<infos> getList() {
        return list;
    }

    public String getOffset() {
        return offset;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<infos> list) {
        this.list = list;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Non-static inner class whose type string labels the whole group of items in data.
     */
    public class infos {
        String type;
        ArrayList<OneItem> data;

        public ArrayList<OneItem> getData() {
            return data;
        }

        public String getType() {
            return type;
        }

        public void setData(ArrayList<OneItem> data) {
            this.data = data;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
