/*
 * A typed group of MustDetails entries, each a OneItem extended with a pkg string. MustTitleHolder
 * reads the title, background and fcolor from the first entry of such a list.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

import java.util.ArrayList;

public class MustDefault {
    String type;
    ArrayList<MustDetails> data;

    public ArrayList<MustDetails> getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(ArrayList<MustDetails> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing MustDefault; everything except pkg
     * is inherited from OneItem.
     */
    public class MustDetails extends OneItem {
        String pkg;

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }
    }
}
