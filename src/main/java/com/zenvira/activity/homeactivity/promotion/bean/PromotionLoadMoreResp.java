/*
 * Load-more response on BaseResultData whose payload is a PromotionLoadMoreItem, which is a
 * RecLoadMoreItem with an extra oldtype string.
 */
package com.zenvira.activity.homeactivity.promotion.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.request.bean.BaseResultData;

public class PromotionLoadMoreResp extends BaseResultData {
    PromotionLoadMoreItem data;

    public PromotionLoadMoreItem getData() {
        return data;
    }

    public void setData(PromotionLoadMoreItem data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing PromotionLoadMoreResp.
     */
    public class PromotionLoadMoreItem extends RecLoadMoreItem {
        private String oldtype;

        public String getOldtype() {
            return oldtype;
        }

        public void setOldtype(String oldtype) {
            this.oldtype = oldtype;

        }
    }

}
