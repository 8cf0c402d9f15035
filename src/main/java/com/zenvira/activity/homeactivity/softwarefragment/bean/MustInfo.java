/*
 * Response wrapper whose data is a MustList, which holds the list of MustDefault groups.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.request.bean.BaseResultData;

import java.util.List;

public class MustInfo extends BaseResultData {
    MustList data;

    public MustList getData() {
        return data;
    }

    public void setData(MustList data) {
        this.data = data;
    }

    public class MustList {
        /**
         * The field is public as well as reachable through getList and setList, so code can write
         * it directly.
         */
        public List<MustDefault> list;

        public List<MustDefault> getList() {
            return list;
        }

        public void setList(List<MustDefault> list) {
            this.list = list;
        }
    }
}
