/*
 * Names the statistics events as public static strings grouped by screen: general, sequence, tabs,
 * software and game pages, the mine page and the member club. Most fields are complete event
 * names. The fields ending in an underscore are prefixes that are completed by appending another
 * name. The fields are not final, so any code can reassign them.
 */
package com.zenvira.util2;

/**
 * 统计事件
 *
 */
public class StatEvents {
    /* 通用事件 *****************************************************************/
    public static String pageClickEvent = "page_click";
    /**
     * The string value, not the field name, is the event identifier; most values are the
     * lowercase, underscored form of the field name.
     */
    public static String searchEvent = "search";
    public static String topicTitleShowEvent = "topic_title_show";
    public static String settingClickEvent = "setting_click";

    /* 通用顺序 *****************************************************************/
    public static String feedClickEvent = "feed_click";
    /**
     * Ends with "_", so this and closePrefix are prefixes: a full event name needs a suffix
     * appended.
     */
    public static String openPrefix = "open_";
    public static String closePrefix = "close_";
    public static String searchInEvent = "search_in";
    public static String searchOutEvent = "search_out";
    /**
     * Paired with downloadOutEvent as an entry and exit event, like the search pair above.
     */
    public static String downloadInEvent = "download_in";
    public static String downloadOutEvent = "download_out";

    /* 分页事件 *****************************************************************/
    public static String tabRecommendEvent = "tab_recommend";

    public static String tabSoftwareEvent = "tab_software";
    public static String tabGameEvent = "tab_game";
    public static String tabMineEvent = "tab_mine";

    //软件页面
    public static String softRankingEvent = "soft_ranking";
    /**
     * The value differs from the field name here and in the next line and the game group; the
     * values are what the code carries.
     */
    public static String softCategoryEvent = "soft_fenlei";
    public static String softMustEvent = "soft_bibei";
    //游戏页面
    public static String gameRankingEvent = "game_ranking";
    public static String gameCategoryEvent = "game_fenlei";
    public static String gameMustEvent = "game_bibei";

    /* 我的页面的  *****************************************************************/
    public static String signEvent = "sign";
    public static String myPointsEvent = "my_points";

    /* 会员俱乐部  *****************************************************************/
    public static String vipClubBtnEvent = "vip_club_btn";
    /**
     * Member-club button events share the "vip_club_" start with vipClubEvent, but each is a full
     * name, not a prefix.
     */
    public static String vipClubTaskBtnEvent = "vip_club_task_btn";
    public static String vipClubExchangeBtnEvent = "vip_club_exchange_btn";
    public static String vipClubRollEvent = "vip_club_roll";

    public static String vipClubExchangeLogBtnEvent = "vip_club_exchange_log_btn";

    /**
     * Another prefix: it ends with "_" and needs a task type appended to form the event name.
     */
    public static String vipClubTaskTypeBtnPrefix = "vip_club_task_type_btn_";
    public static String vipClubEvent = "vip_club";

    /**
     * These account, update and maintenance events are single lowercase words without separators,
     * unlike the underscored names above.
     */
    public static String updateAppEvent = "updateapp";
    public static String uninstallAppEvent = "uninstallapp";
    public static String loginEvent = "login";
    public static String registEvent = "regist";
    public static String findPasswordEvent = "findpassword";
    public static String changePasswordEvent = "changepassword";
    public static String checkUpdateEvent = "checkupdate";
    public static String shareEvent = "share";
    public static String autoCleanEvent = "auto_clean";
    public static String feedbackEvent = "feedback";
    public static String checkInstalledEvent = "checkinstalled";
}
