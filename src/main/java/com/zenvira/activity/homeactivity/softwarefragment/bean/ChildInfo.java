/*
 * Response model whose data holds one page of OneItem entries, with offset, total and a list of
 * ChildHead headers. It extends BaseResultData, so the shared response fields come from there and
 * only the payload is declared here.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class ChildInfo extends BaseResultData {
    FeiLeiInfoDetails data;

    public FeiLeiInfoDetails getData() {
        return data;
    }

    public void setData(FeiLeiInfoDetails data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ChildInfo. Offset and total
     * are ints here, unlike the strings in ClassChildInfoDetails.
     */
    public class FeiLeiInfoDetails {
        ArrayList<OneItem> list;
        int offset;
        int total;
        ArrayList<ChildHead> childcateHead;

        public ArrayList<ChildHead> getChildcateHead() {
            return childcateHead;
        }

        public ArrayList<OneItem> getList() {
            return list;
        }

        public int getOffset() {
            return offset;
        }

        public int getTotal() {
            return total;
        }

        public void setChildcateHead(ArrayList<ChildHead> childcateHead) {
            this.childcateHead = childcateHead;
        }

        public void setList(ArrayList<OneItem> list) {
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
