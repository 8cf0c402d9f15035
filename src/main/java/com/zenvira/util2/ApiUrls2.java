/*
 * Holds the client's server endpoints as public static strings: two host roots, plus many endpoint
 * addresses that each append a path to one of those roots. The derived fields are computed once,
 * in declaration order, when the class is first initialized. So the roots must stay declared above
 * them, and reassigning a root later leaves every derived address pointing at the old host. Most
 * endpoints build on apiBaseUrl, while the help, service and share pages build on fileBaseUrl.
 * signKey is kept alongside them but is never combined with either root.
 */
package com.zenvira.util2;

/**
 * 集中地对API Url的配置
 *
 */
public class ApiUrls2 {
    /**
     * The trailing slash matters because every derived field joins its path with plain
     * concatenation and adds no separator. For example, loginUrl becomes apiBaseUrl followed
     * directly by "login".
     */
    public static String apiBaseUrl = "http://api.market.example/";  // api站点
    /**
     * Root for the page-style addresses further down (userjoy and the service/ pages). It follows
     * the same trailing-slash rule as apiBaseUrl.
     */
    public static String fileBaseUrl = "http://f.market.example/";
    public static String signKey = "YOUR_SIGN_KEY";
    /**
     * From here on each value is fixed at class initialization. Changing apiBaseUrl at runtime
     * does not rebuild this or any later field; each one would have to be reassigned.
     */
    public static String userInfoUrl = apiBaseUrl + "getUserInfoBySid";
    public static String loginUrl = apiBaseUrl + "login";
    public static String oneLoginUrl = apiBaseUrl + "onelogin";
    public static String registerUrl = apiBaseUrl + "register";
    public static String createCodeUrl = apiBaseUrl + "createcode";
    public static String forgetPwdUrl = apiBaseUrl + "forgetPwd";
    public static String forgetPwdStepTwoUrl = apiBaseUrl + "forgetPwd1";
    public static String resetPwdUrl = apiBaseUrl + "resetPwd";
    public static String checkModifyMobileUrl = apiBaseUrl + "checkmodifymobile";
    public static String modifyMobileUrl = apiBaseUrl + "modifymobile";
    public static String updateInfoUrl = apiBaseUrl + "updateInfo";
    public static String logoutUrl = apiBaseUrl + "logout";
    public static String updateHeadUrl = apiBaseUrl + "updateHead";
    public static String indexUrl = apiBaseUrl + "index";        // 主页链接
    public static String childInfoRankingUrl = apiBaseUrl + "childInforanking";
    public static String childRankingUrl = apiBaseUrl + "childranking";
    public static String topicInfoRankingUrl = apiBaseUrl + "topicInforanking";
    public static String sameInfoRankingUrl = apiBaseUrl + "sameInforanking";
    public static String activityListUrl = apiBaseUrl + "activitylist";        // 活动列表
    public static String activityViewUrl = apiBaseUrl + "activityview";
    public static String appStartImgUrl = apiBaseUrl + "getAppStartImg";        // 启动图片
    public static String indexMoreUrl = apiBaseUrl + "indexmore";        // 主页更多
    public static String eventReportUrl = apiBaseUrl + "eventreport";        // 事件上送
    public static String appInfoUrl = apiBaseUrl + "appinfo";        // 应用详情
    public static String commentsUrl = apiBaseUrl + "comments";        // 应用评论
    public static String hotNewRankingUrl = apiBaseUrl + "hotnewranking";
    public static String mustRankingUrl = apiBaseUrl + "mustranking";        // 必备大全
    public static String topicRankingUrl = apiBaseUrl + "topicranking";        // 专题大全
    public static String mainRankingUrl = apiBaseUrl + "mainranking";        // 应用主榜
    public static String hotNewInfoRankingUrl = apiBaseUrl + "hotnewInforanking";
    public static String rebateHeadImgUrl = apiBaseUrl + "rebateheadimg";
    public static String rebateListUrl = apiBaseUrl + "rebatelist";                 // 返利列表
    public static String rebateReportUrl = apiBaseUrl + "rebatereport";                 // 返利提交
    public static String receiveRebateMoneyUrl = apiBaseUrl + "receiveRebateMoney";     // 返利入账
    public static String getMessageUrl = apiBaseUrl + "getMessage";                     // 消息获取
    public static String memberInfoUrl = apiBaseUrl + "memberinfo";                     // 会员信息
    public static String memberTaskListUrl = apiBaseUrl + "membertasklist";             // 会员任务列表
    public static String signUrl = apiBaseUrl + "sign";                                 // 签到
    public static String convertListUrl = apiBaseUrl + "convertlist";                   // 兑换列表
    public static String convertDoUrl = apiBaseUrl + "convertdo";                       // 确认兑换
    public static String convertRecordUrl = apiBaseUrl + "convertRecord";               // 兑换记录
    public static String pointRecordUrl = apiBaseUrl + "pointRecord";                   // 积分记录
    public static String receivePointsUrl = apiBaseUrl + "receivePoints";               // 积分入账
    public static String shareReportUrl = apiBaseUrl + "sharereport";                   // 分享
    /**
     * The next six addresses are built on fileBaseUrl, not apiBaseUrl, so they follow the file
     * host if that root is changed.
     */
    public static String userJoyUrl = fileBaseUrl + "userjoy";
    public static String howToGetUrl = fileBaseUrl + "service/howtoget";
    public static String objectUrl = fileBaseUrl + "service/object";
    public static String rechargeUrl = fileBaseUrl + "service/recharge";
    public static String withdrawUrl = fileBaseUrl + "service/tixian";                   // 提现说明
    public static String withdrawListUrl = fileBaseUrl + "service/tixianlist";           // 提现列表
    /**
     * The search endpoints return to apiBaseUrl.
     */
    public static String searchUrl = apiBaseUrl + "search";
    public static String searchListUrl = apiBaseUrl + "searchlist";                     // 搜索结果列表
    public static String searchListNewUrl = apiBaseUrl + "searchlistnew";               // 搜索结果列表
    public static String spareListUrl = apiBaseUrl + "sparelist";
    public static String softChildInfoRankingUrl = apiBaseUrl + "softChildInforanking";
    public static String softChildRankingUrl = apiBaseUrl + "softChildranking";
    public static String softCategoryRankingUrl = apiBaseUrl + "softCategoryranking";   // 软件分类分级
    public static String softMustRankingUrl = apiBaseUrl + "softmustranking";           // 软件必备大全
    public static String cateAppListUrl = apiBaseUrl + "cateapplist";               // 分类列表
    public static String gameChildInfoRankingUrl = apiBaseUrl + "gameChildInforanking";
    public static String gameChildRankingUrl = apiBaseUrl + "gameChildranking";
    public static String gameCategoryRankingUrl = apiBaseUrl + "gameCategoryranking";   // 游戏分类分级
    public static String gameMustRankingUrl = apiBaseUrl + "gamemustranking";           // 游戏必备大全

    /**
     * Update, feedback, comment and event-report endpoints, all on the API host.
     */
    public static String updateVersionUrl = apiBaseUrl + "updateversion";          // 更新版本
    public static String feedbackUrl = apiBaseUrl + "feedback";          // 意见反馈
    public static String addAppCommentUrl = apiBaseUrl + "addAppComment";       // 添加app评论
    public static String newEventReportUrl = apiBaseUrl + "neweventreport";        // 新事件上送
    public static String newUpdateMarketUrl = apiBaseUrl + "newupdatemarket";
    public static String updateMarketUrl = apiBaseUrl + "newupdatemarket";

    /**
     * Ends with a dangling "id-", so this is a prefix that is completed by appending a value. The
     * next field works the same way with "type-".
     */
    public static String shareActiveUrl = fileBaseUrl + "/service/shareactive/id-";
    public static String topicShareUrl = fileBaseUrl + "topic/share/type-";         // 专题分享
}
