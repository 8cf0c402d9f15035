/*
 * Wraps a list of SubRankItem entries, each a title and typename pair, as the data of a
 * BaseResultData result.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.ArrayList;

public class SubRankTypeResponse extends BaseResultData {

    private ArrayList<SubRankItem> data;

    public ArrayList<SubRankItem> getData() {
        return data;
    }

    public void setData(ArrayList<SubRankItem> data) {
        this.data = data;
    }

    /**
     * SubRankItem is a non-static inner class, so creating one with new needs an enclosing
     * SubRankTypeResponse instance.
     */
    public class SubRankItem {
        private String title;
        private String typename;

        public String getTitle() {
            return title;
        }

        public String getTypename() {
            return typename;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }

}
