/*
 * Maps row-type names to index numbers and back, and lists a holder class for each type in the
 * same order. TYPES and CLASS are parallel arrays: index i in TYPES names the row type that the
 * holder at index i in CLASS shows. For example, index 5 pairs softRankingChildInfo with
 * ClassHeadHolder. The string constants are also the case labels HolderFactory2 switches on, so
 * renaming one affects both lookups.
 */
package com.zenvira.activity.homeactivity.softwarefragment.bean;

import com.zenvira.activity.homeactivity.softwarefragment.holder.AppItemHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.ClassHeadHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.ClassifyBodyHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.ClassifyTopHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.ExcellentItemHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.GridItemHolder;
import com.zenvira.activity.homeactivity.softwarefragment.holder.MustTitleHolder;

public class BaseType {

    public static final String TYPE_CATEGORYTAB = "categoryTab";
    public static final String TYPE_CATEGORYLIST = "categoryList";
    public static final String TYPE_MUSTTITLE = "softmustTitle";//NormalBaseBean---MustDetails
    public static final String TYPE_INDEXLIST = "Indexlist";
    public static final String TYPE_MSGLIST = "msglist";
    public static final String TYPE_SOFTRANKINGCHILDINFO = "softRankingChildInfo";//NormalBaseBean---ClassicTextInfo
    public static final String TYPE_GRIDEVIEWITEM = "grideviewitem";//NormalBaseBean--RecommendInfo

    /**
     * Positions in this array serve as the numeric type for convertI2S and convertS2I, so
     * reordering it changes every stored index.
     */
    public static String[] TYPES = {TYPE_CATEGORYTAB, TYPE_CATEGORYLIST, TYPE_MUSTTITLE, TYPE_INDEXLIST, TYPE_MSGLIST, TYPE_SOFTRANKINGCHILDINFO, TYPE_GRIDEVIEWITEM};

    private static Class[] CLASS = {ClassifyTopHolder.class, ClassifyBodyHolder.class, MustTitleHolder.class, ExcellentItemHolder.class, AppItemHolder.class, ClassHeadHolder.class, GridItemHolder.class};

    /**
     * Throws ArrayIndexOutOfBoundsException for any i outside 0 to 6.
     */
    public static String convertI2S(int i) {
        return TYPES[i];
    }

    /**
     * Scans TYPES for a match, so "msglist" gives 4. A null or unknown s matches nothing and
     * returns 0, the index of TYPE_CATEGORYTAB, so it cannot be told apart from "categoryTab".
     */
    public static int convertS2I(String s) {
        int i = 0;
        for (int index = 0; index < TYPES.length; index++) {
            if (TYPES[index].equals(s)) {
                i = index;
            }
        }
        return i;
    }
}
