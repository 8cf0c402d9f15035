/*
 * Describes one section of a list: a type string, a title, bgimg, cid and a list of OneItem
 * entries. The constants name the accepted type strings. TYPES fixes their order, so convertS2I
 * and convertI2S can turn a type string into an integer position and back again.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import java.util.ArrayList;

public class ExcellentItem {
    /**
     * Each constant is matched in convertS2I by exact, case-sensitive String.equals, so its
     * spelling must stay exactly as written.
     */
    public static final String TYPE_COLLECTION = "IndexScorll";
    public static final String TYPE_NORMAL_ITEM = "Indexlist";
    public static final String TYPE_NORMAL_ITEM_SUB_TOPIC = "SubTopicNormalItem";
    public static final String TYPE_SOFT_GAME_TOPIC = "SameTopic";
    public static final String TYPE_RECOMMEND = "IndexThree";
    public static final String TYPE_SUBJECT = "IndexSingle";
    public static final String TYPE_VIEWPAGER = "Ads";
    public static final String TYPE_CATEGORY = "Column";
    public static final String TYPE_RANKING_TITLE = "Rankingtitle";
    public static final String TYPE_RANKING_PIC = "Rankingpic";
    public static final String TYPE_MAIN_RANKING_PIC = "RankingMainpic";
    public static final String TYPE_MAIN_RANKING_TITLE = "RankingMainTitle";
    public static final String TYPE_ACTIVITY = "dituiactivity";
    public static final String TYPE_PROMOTION_VP = "promotionVP";
    public static final String TYPE_PROMOTION_CATEGORY = "promotionCategory";
    public static final String TYPE_PROMOTION_ITEM = "promotionlist";
    public static final String TYPE_PROMOTION_ITEM_EMPTY = "promotionlistEmpty";
    public static final String TYPE_MUST_RANKING_TITLE = "mustRankingtitle";
    public static final String TYPE_GAME_MUST_LIST_TITLE = "gamemustTitle";
    public static final String TYPE_SOFT_MUST_LIST_TITLE = "softmustTitle";
    public static final String TYPE_SUB_THEME_TITLE = "subThemeTitle";
    public static final String TYPE_TEXT = "typetext";
    public static final String TYPE_MUST_DOWNLOAD_ALL = "MustDownloadAll";
    public static final String TYPE_SUBJECT_PIC = "subjectpic";
    public static final String TYPE_ALL_TOPIC_BTN = "AllTopicBtn";
    public static final String TYPE_SEARCH_FIRST = "searchfirst";
    public static final String TYPE_SEARCH_SAME_TITLE = "subjecttitlepic";


    private String type;
    private String title;
    private String bgimg;
    private String cid;
    private ArrayList<OneItem> data;

    /**
     * A type's position here is its integer code: TYPE_VIEWPAGER is 0, TYPE_CATEGORY is 1, and so
     * on up to TYPE_SEARCH_SAME_TITLE at 25, so inserting or reordering entries shifts the code of
     * every later type. TYPE_SOFT_GAME_TOPIC is not listed, so it has no code of its own.
     */
    public static String[] TYPES = {TYPE_VIEWPAGER, TYPE_CATEGORY, TYPE_NORMAL_ITEM, TYPE_SUBJECT, TYPE_RECOMMEND,
            TYPE_COLLECTION, TYPE_RANKING_PIC, TYPE_RANKING_TITLE, TYPE_MUST_RANKING_TITLE, TYPE_MAIN_RANKING_PIC,
            TYPE_MAIN_RANKING_TITLE, TYPE_ALL_TOPIC_BTN, TYPE_NORMAL_ITEM_SUB_TOPIC, TYPE_GAME_MUST_LIST_TITLE,
            TYPE_SOFT_MUST_LIST_TITLE, TYPE_SUB_THEME_TITLE, TYPE_ACTIVITY, TYPE_PROMOTION_VP, TYPE_PROMOTION_CATEGORY,
            TYPE_PROMOTION_ITEM, TYPE_PROMOTION_ITEM_EMPTY, TYPE_TEXT, TYPE_MUST_DOWNLOAD_ALL, TYPE_SUBJECT_PIC,
            TYPE_SEARCH_FIRST, TYPE_SEARCH_SAME_TITLE};

    /**
     * Scans all of TYPES and keeps the index of the last equal entry; the entries are distinct, so
     * that is the only match. Unmatched input, including null (equals returns false for it), falls
     * through to 0, the same code as TYPE_VIEWPAGER; for example "Column" gives 1 and "SameTopic"
     * gives 0.
     */
    public static int convertS2I(String in) {
        int i = 0;
        for (int j = 0; j < TYPES.length; j++) {
            if (TYPES[j].equals(in)) {
                i = j;
            }
        }
        return i;
    }

    /**
     * Inverse of convertS2I for 0 to TYPES.length - 1; any other value throws
     * ArrayIndexOutOfBoundsException, and convertI2S(convertS2I(s)) gives "Ads" for any s not in
     * TYPES.
     */
    public static String convertI2S(int i) {
        return TYPES[i];
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getCid() {
        return cid;
    }

    public ArrayList<OneItem> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setData(ArrayList<OneItem> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setType(String type) {
        this.type = type;
    }
}
