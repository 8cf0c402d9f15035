/*
 * Exposes each server endpoint as a static method that turns its arguments into a POST body string
 * through a RequestParams builder and hands body, URL and listener to the private send method.
 * send wraps them in a StringRequestWithSession and adds it to the request queue held by
 * MkApplication, so every method returns at once and results reach the caller only through the
 * listener. The class keeps no state, and the shown code needs no particular order of calls.
 * Several endpoints post a null body, and all URLs come from ApiUrls2 except two taken from
 * ApiUrls.
 */
package com.zenvira.request;

import com.android.volley.Request;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionHeadResponse;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionLoadMoreResp;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityInfo;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityListResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.HotNewSubListResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ImageInfo;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.SubRankTypeResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListResponse;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultResponse;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ChildInfo;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassInfoDetails;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.activity.mine.bean.BeanLogResp;
import com.zenvira.activity.mine.bean.ExchangeListResp;
import com.zenvira.activity.mine.bean.ExchangeRecordResp;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.ApiUrls;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfocollection;
import com.zenvira.model.AppResult;
import com.zenvira.model.RecommendInfos;
import com.zenvira.model.UpdateInfo;
import com.zenvira.request.bean.AllMessageResp;
import com.zenvira.request.bean.BaseResultData;
import com.zenvira.request.bean.PromotionReportResult;
import com.zenvira.request.bean.SearchLoadMoreResp;
import logging.Logger;

import java.util.ArrayList;

/**
 * Module: volley之api接口封装.
 */
public class RequestCenter {

    /**
     * 加载返利列表数据
     */
    public static void loadPromotionList(int id, int offset, int limit,
                                         JsonListener<PromotionLoadMoreResp> listener) {
        // The body carries the offset/limit window together with the list id; none of the three
        // values is range-checked before the request is queued.
        String params = RequestParams.typedRangeParams(offset, limit, id);
        send(ApiUrls2.rebateListUrl, params, listener);
    }

    /**
     * 首页数据接口
     */
    public static void loadRecommendList(int offset, int size,
                                         JsonListener<RcLoadMoreResponse> listener) {
        // Paging here is by offset and size rather than page number; loadRecommendPage covers the
        // page-number variant with a different URL.
        String params = RequestParams.rangeParams(offset, size);
        send(ApiUrls2.indexMoreUrl, params, listener);
    }


    /**
     * 获取热门新品下所有应用
     */
    public static void loadHotNewSubList(int number, int times, String type,
                                         JsonListener<HotNewSubListResponse> listener) {
        // number, times and type go into the body as given; no range check happens before the
        // request is queued.
        String params = RequestParams.typedRangeParamsByName(number, times, type);
        send(ApiUrls2.hotNewInfoRankingUrl, params, listener);
    }

    /**
     * 首页数据接口
     */
    public static void loadRecommendPage(int page, JsonListener<RcLoadMoreResponse> listener) {
        // Page-numbered companion of loadRecommendList: same listener type, but the body holds
        // only the page and the URL is indexUrl.
        String params = RequestParams.pageParams(page);
        send(ApiUrls2.indexUrl, params, listener);
    }

    /**
     * 返利举报
     */
    public static void reportPromotion(int status, String pack, String version,
                                       JsonListener<PromotionReportResult> listener) {
        // Status, package and version are forwarded unchanged in the body; null strings reach
        // RequestParams as they are.
        String params = RequestParams.statusParams(status, pack, version);
        send(ApiUrls2.rebateReportUrl, params, listener);
    }

    /**
     * 最新最热
     */
    public static void loadNormalRc(JsonListener<RcNormalResponse> listener) {
        // Posts to the same URL as loadNormalRcAlt; the two calls differ only in the body builder,
        // newListParams here and hotParams there.
        String params = RequestParams.newListParams();
        send(ApiUrls2.hotNewRankingUrl, params, listener);
    }

    /**
     * 按子标签获取推荐
     */
    public static void loadRecommendByTag(String tag, int page, int pageSize,
                                          JsonListener<RcLoadMoreResponse> listener) {
        // Page-based paging keyed by the tag string; pageSize is sent as given.
        String params = RequestParams.typedPageParams(tag, page, pageSize);
        send(ApiUrls2.childRankingUrl, params, listener);
    }

    /**
     * 按子标签获取应用列表
     */
    public static void loadChildInfo(String cid, int page, int pageSize, ToastRequest<ChildInfo> listener) {
        // Builds exactly the same body and URL as loadChildInfoAlt. The ToastRequest listener
        // shows a toast for timeout, no-network, parse and API errors, and drops a successful
        // result when its context is null.
        String params = RequestParams.cidPagingParams(cid, page, pageSize);
        send(ApiUrls2.cateAppListUrl, params, listener);
    }

    /**
     * 获取热门新品下子榜单类型列表
     */
    public static void loadSubRankTypes(String type, JsonListener<SubRankTypeResponse> listener) {
        String params = RequestParams.typeParams(type);
        send(ApiUrls2.childInfoRankingUrl, params, listener);
    }

    /**
     * 意见反馈
     */
    public static void loadBaseResult(String type, String content, JsonListener<BaseResultData> listener) {
        // Feedback type and free-text content are sent as given; the caller learns the outcome
        // only through BaseResultData in the listener.
        String params = RequestParams.feedbackParams(type, content);
        send(ApiUrls2.feedbackUrl, params, listener);
    }

    /**
     * 分享举报
     */
    public static void loadBaseResultWithThree(String msgType, String from, String to,
                                               JsonListener<BaseResultData> listener) {
        // Three strings go into the body through reportParams; the listener type is the same
        // BaseResultData used by the other submit calls.
        String params = RequestParams.reportParams(msgType, from, to);
        send(ApiUrls2.shareReportUrl, params, listener);
    }

    /**
     * 更新应用列表list
     */
    public static void loadAppInfoCollection(ArrayList<AppInfo> list, JsonListener<AppInfocollection> listener) {
        // The whole list is passed to appListParams to build one body; send still queues a request
        // whatever the list holds.
        String params = RequestParams.appListParams(list);
        send(ApiUrls2.updateVersionUrl, params, listener);
    }

    /**
     * 获取推荐应用/主题列表
     */
    public static void loadRecommendSecond(int offset, int size,
                                           JsonListener<RcLoadMoreResponse> listener) {
        // Offset/size paging like loadRecommendList, but built by topicParams and sent to
        // topicRankingUrl.
        String params = RequestParams.topicParams(offset, size);
        send(ApiUrls2.topicRankingUrl, params, listener);
    }

    /**
     * 任务列表
     */
    public static void loadTask(int id, JsonListener<TaskResp> listener) {
        // The int id is sent through typeIdParams; the response is read as TaskResp.
        String params = RequestParams.typeIdParams(id);
        send(ApiUrls2.memberTaskListUrl, params, listener);
    }

    /**
     * 最新最热
     */
    public static void loadNormalRcAlt(JsonListener<RcNormalResponse> listener) {
        // Counterpart of loadNormalRc on hotNewRankingUrl, posting the hotParams body instead.
        String params = RequestParams.hotParams();
        send(ApiUrls2.hotNewRankingUrl, params, listener);
    }

    /**
     * 索引和应用搜索结果分页
     */
    public static void searchLoadMore(String keyword, int page, int pageSize,
                                      JsonListener<SearchLoadMoreResp> listener) {
        // Same body as searchLoadMoreAlt; the two differ only in target URL, searchListUrl here
        // and searchListNewUrl there.
        String params = RequestParams.searchParams(keyword, page, pageSize);
        send(ApiUrls2.searchListUrl, params, listener);
    }

    /**
     * 按子标签获取应用列表
     */
    public static void loadChildInfoAlt(String cid, int page, int pageSize,
                                        ToastRequest<ChildInfo> listener) {
        // Identical request to loadChildInfo, with the same ToastRequest error handling.
        String params = RequestParams.cidPagingParams(cid, page, pageSize);
        send(ApiUrls2.cateAppListUrl, params, listener);
    }

    /**
     * 获取应用/主题频道下子榜单类型列表
     */
    public static void loadTopicList(String type, JsonListener<TopicListResponse> listener) {
        // Body built by categoryParams from the type; compare loadTopicListAlt, which uses
        // kindParams and another URL.
        String params = RequestParams.categoryParams(type);
        send(ApiUrls2.topicInfoRankingUrl, params, listener);
    }

    /**
     * 评论反馈
     */
    public static void loadBaseResultB(String comment, String appId,
                                       JsonListener<BaseResultData> listener) {
        // Comment text and app id are forwarded unchanged in the body.
        String params = RequestParams.commentParams(comment, appId);
        send(ApiUrls2.addAppCommentUrl, params, listener);
    }

    /**
     * 获取推荐应用/主题列表
     */
    public static void loadRecommendThird(int offset, int size,
                                          JsonListener<RcLoadMoreResponse> listener) {
        // Third offset/size list, built by rankingParams for mainRankingUrl.
        String params = RequestParams.rankingParams(offset, size);
        send(ApiUrls2.mainRankingUrl, params, listener);
    }

    /**
     * 推荐频道获取随机碎片
     */
    public static void loadRcNormalByInt(int number, JsonListener<RcNormalResponse> listener) {
        // number is the only input and goes through countParams.
        String params = RequestParams.countParams(number);
        send(ApiUrls2.spareListUrl, params, listener);
    }

    /**
     * 本周必备
     */
    public static void loadRcNormalC(JsonListener<RcNormalResponse> listener) {
        // No arguments, but unlike the null-body calls a body is still built, by mustParams.
        String params = RequestParams.mustParams();
        send(ApiUrls2.mustRankingUrl, params, listener);
    }

    /**
     * 索引和应用搜索结果分页
     */
    public static void searchLoadMoreAlt(String keyword, int page, int pageSize,
                                         JsonListener<SearchLoadMoreResp> listener) {
        String params = RequestParams.searchParams(keyword, page, pageSize);
        send(ApiUrls2.searchListNewUrl, params, listener);
    }

    /**
     * 获取同款应用列表
     */
    public static void loadTopicListAlt(String type, JsonListener<TopicListResponse> listener) {
        String params = RequestParams.kindParams(type);
        send(ApiUrls2.sameInfoRankingUrl, params, listener);
    }


    /**
     * 以POST方式发送请求并加入请求队列
     */
    private static void send(String url, String params, final JsonListener listener) {
        // Only the URL is logged; the body is not written to the log.
        Logger.debug("requestCenter", "request url:" + url);
        // Every request uses POST, including those with a null body. listener is a raw
        // JsonListener, so any JsonListener<T> is accepted, and it is passed twice: once as the
        // success callback and once as the error callback.
        StringRequestWithSession request = new StringRequestWithSession(Request.Method.POST, url,
                params, listener, listener);
        // Adding to the shared queue does not block; the request runs later and its outcome
        // arrives through the listener, so nothing is ready when the calling method returns.
        MkApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * 兑换记录
     */
    public static void loadExchangeRecords(int offset, int limit,
                                           JsonListener<ExchangeRecordResp> listener) {
        // offset and limit go through pagingParams; other offset/limit calls in this class use
        // different builders such as windowParams.
        String params = RequestParams.pagingParams(offset, limit);
        send(ApiUrls2.convertRecordUrl, params, listener);
    }

    /**
     * 首页返利列表
     */
    public static void loadPromotionHead(JsonListener<PromotionHeadResponse> listener) {
        // Null body: what StringRequestWithSession sends for an absent body is decided there, not
        // here.
        send(ApiUrls2.rebateHeadImgUrl, null, listener);
    }

    /**
     * 获取子标签列表
     */
    public static void loadClassInfoDetails(String cid, int offset, int limit,
                                            JsonListener<ClassInfoDetails> listener) {
        // cid plus offset and limit, combined by offsetTotalParams.
        String params = RequestParams.offsetTotalParams(cid, offset, limit);
        send(ApiUrls2.softChildRankingUrl, params, listener);
    }

    /**
     * 查看返利填写的信息
     */
    public static void loadPromotionReport(String msgId, JsonListener<PromotionReportResult> listener) {
        // The message id is passed to packageParams, which builds the body for this call.
        String params = RequestParams.packageParams(msgId);
        send(ApiUrls2.receiveRebateMoneyUrl, params, listener);
    }

    /**
     * 积分流水记录
     */
    public static void loadBeanLogs(int offset, int limit,
                                    JsonListener<BeanLogResp> listener) {
        // windowParams, not pagingParams, builds this offset/limit body.
        String params = RequestParams.windowParams(offset, limit);
        send(ApiUrls2.pointRecordUrl, params, listener);
    }

    /**
     * 会员中心信息
     */
    public static void loadVipInfo(JsonListener<VipInfoResp> listener) {
        // Takes no argument and posts a null body.
        send(ApiUrls2.memberInfoUrl, null, listener);
    }

    /**
     * 获取消息列表
     */
    public static void loadAllMessages(String type, JsonListener<AllMessageResp> listener) {
        // The type string is sent through idParams.
        String params = RequestParams.idParams(type);
        send(ApiUrls2.getMessageUrl, params, listener);
    }

    /**
     * 积分兑换/抵用劵兑换列表
     */
    public static void loadExchangeList(JsonListener<ExchangeListResp> listener) {
        send(ApiUrls2.convertListUrl, null, listener);
    }

    /**
     * 获取积分(完成任务)
     */
    public static void loadBaseResultF(String task, JsonListener<BaseResultData> listener) {
        // The task string is the only input; the reply is a plain BaseResultData.
        String params = RequestParams.taskParams(task);
        send(ApiUrls2.receivePointsUrl, params, listener);
    }

    /**
     * 签到
     */
    public static void signIn(JsonListener<SignResponse> listener) {
        // Posts a null body, so repeated calls send identical requests.
        send(ApiUrls2.signUrl, null, listener);
    }

    /**
     * 列表点击进入详情页
     */
    public static void loadAppResult(String pkg, JsonListener<AppResult> listener) {
        String params = RequestParams.pkgParams(pkg);
        // Package name goes through pkgParams to appInfoUrl.
        send(ApiUrls2.appInfoUrl, params, listener);
    }

    /**
     * 同款推荐
     */
    public static void loadRecommendInfos(String cid, JsonListener<RecommendInfos> listener) {
        String params = RequestParams.cidParams(cid);
        // One of the two calls using ApiUrls instead of ApiUrls2; loadRecommendInfosO is the
        // other.
        send(ApiUrls.relatedCateAppUrl, params, listener);
    }

    /**
     * 搜索默认列表
     */
    public static void loadSearchDefault(JsonListener<SearchDefaultResponse> listener) {
        send(ApiUrls2.searchUrl, null, listener);
    }

    /**
     * 分类应用信息列表
     */
    public static void loadClassicInfo(JsonListener<ClassicInfo> listener) {
        String params = RequestParams.softListParams();
        // Software list body from softListParams; loadClassicInfoL builds the game counterpart
        // with gameListParams.
        send(ApiUrls2.softChildInfoRankingUrl, params, listener);
    }

    /**
     * 活动详情
     */
    public static void loadActivityInfo(String viewId, JsonListener<ActivityInfo> listener) {
        String params = RequestParams.detailParams(viewId);
        // View id forwarded through detailParams.
        send(ApiUrls2.activityViewUrl, params, listener);
    }

    /**
     * 软件分类二级列表
     */
    public static void loadClassicInfoJ(JsonListener<ClassicInfo> listener) {
        send(ApiUrls2.softCategoryRankingUrl, null, listener);
    }

    /**
     * 软件必备
     */
    public static void loadRcNormalK(JsonListener<RcNormalResponse> listener) {
        String params = RequestParams.softMustParams();
        // Parallel to loadRcNormalN: softMustParams and softMustRankingUrl versus the game builder
        // and URL.
        send(ApiUrls2.softMustRankingUrl, params, listener);
    }

    /**
     * 游戏分类应用信息列表
     */
    public static void loadClassicInfoL(JsonListener<ClassicInfo> listener) {
        String params = RequestParams.gameListParams();
        send(ApiUrls2.gameChildInfoRankingUrl, params, listener);
    }

    /**
     * 游戏分类二级列表
     */
    public static void loadClassicInfoM(JsonListener<ClassicInfo> listener) {
        send(ApiUrls2.gameCategoryRankingUrl, null, listener);
    }

    /**
     * 游戏必备
     */
    public static void loadRcNormalN(JsonListener<RcNormalResponse> listener) {
        String params = RequestParams.gameMustParams();
        send(ApiUrls2.gameMustRankingUrl, params, listener);
    }

    /**
     * 下方推荐
     */
    public static void loadRecommendInfosO(JsonListener<RecommendInfos> listener) {
        // Takes no argument and posts a null body to ApiUrls.relatedAppUrl.
        send(ApiUrls.relatedAppUrl, null, listener);
    }

    /**
     * 事件上报
     */
    public static void loadBaseResultP(JsonListener<BaseResultData> listener) {
        String params = RequestParams.eventParams();
        // eventParams takes no arguments, so everything in the body comes from the builder itself.
        send(ApiUrls2.newEventReportUrl, params, listener);
    }

    /**
     * 检查应用市场更新
     */
    public static void loadUpdateInfo(JsonListener<UpdateInfo> listener) {
        String params = RequestParams.deviceParams();
        // Same deviceParams body as loadUpdateInfoR; only the URL differs, newUpdateMarketUrl here
        // and updateMarketUrl there.
        send(ApiUrls2.newUpdateMarketUrl, params, listener);
    }

    /**
     * 检查应用市场更新
     */
    public static void loadUpdateInfoR(JsonListener<UpdateInfo> listener) {
        String params = RequestParams.deviceParams();
        send(ApiUrls2.updateMarketUrl, params, listener);
    }

    /**
     * 活动列表
     */
    public static void loadActivityList(JsonListener<ActivityListResponse> listener) {
        send(ApiUrls2.activityListUrl, null, listener);
    }

    /**
     * 启动界面
     */
    public static void loadImageInfo(JsonListener<ImageInfo> listener) {
        // Null body, like loadActivityList above.
        send(ApiUrls2.appStartImgUrl, null, listener);
    }
}
