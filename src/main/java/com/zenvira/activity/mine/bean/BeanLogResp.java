/*
 * Response body for a paged bean log. It holds the inherited BaseResultData fields plus a data
 * wrapper with one page of BeanLog entries and its offset and total.
 */
package com.zenvira.activity.mine.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class BeanLogResp extends BaseResultData {

    private BeanLogWrapper data;


    public BeanLogWrapper getData() {
        return data;
    }

    public void setData(BeanLogWrapper data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BeanLogResp. list starts
     * null, and offset and total start at 0 until set.
     */
    public class BeanLogWrapper{

        private ArrayList<BeanLog> list;
        private int offset;
        private int total;

        public ArrayList<BeanLog> getList() {
            return list;
        }

        public int getOffset() {
            return offset;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<BeanLog> list) {
            this.list = list;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
