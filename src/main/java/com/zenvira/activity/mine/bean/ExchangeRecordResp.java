/*
 * Response body for a paged exchange record list. It holds BaseResultData fields plus a data
 * wrapper carrying one page of ExchangeRecordItem entries, its offset and total.
 */
package com.zenvira.activity.mine.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class ExchangeRecordResp extends BaseResultData {

    private ExchangeRecordWrapper data;


    public ExchangeRecordWrapper getData() {
        return data;
    }

    public void setData(ExchangeRecordWrapper data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ExchangeRecordResp. list starts
     * null, and offset and total start at 0 until they are set.
     */
    public class ExchangeRecordWrapper{

        private ArrayList<ExchangeRecordItem> list;
        private int offset;
        private int total;
        public ArrayList<ExchangeRecordItem> getList() {
            return list;
        }

        public int getOffset() {
            return offset;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<ExchangeRecordItem> list) {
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
