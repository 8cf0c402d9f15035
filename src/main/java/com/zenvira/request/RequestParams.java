/*
 * Builds the encrypted request bodies for the API calls. Each public method puts its fields into a
 * LinkedHashMap, so insertion order fixes their order in the text, and hands the map to
 * encodeParams. encodeParams joins the entries as key=value with & and passes the text to
 * encryptParams, which encrypts it with CipherUtil under ApiUrls2.signKey. Several builders give
 * the same text for the same input, such as rangeParams, pagingParams and windowParams,
 * typeParams, categoryParams and kindParams, or idParams and detailParams.
 */
package com.zenvira.request;

import com.zenvira.model.AppInfo;
import com.zenvira.model.DeviceInfo;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.ApiUrls2;

import security.CipherUtil;
import logging.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final static String logTag = RequestParams.class.getSimpleName();

    /**
     * 最新列表
     */
    public static String newListParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "new");
        return encodeParams(params);
    }

    /**
     * 页码参数
     */
    public static String pageParams(int page) {
        // For page 3 the plain text before encryption is page=3.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", String.valueOf(page));
        return encodeParams(params);
    }

    /**
     * 开始位置和数量
     */
    public static String rangeParams(int offset, int limit) {
        // Offset comes before limit: (20, 10) gives offset=20&limit=10 before encryption.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    /**
     * 带类型的开始位置和数量
     */
    public static String typedRangeParams(int offset, int limit, int typeId) {
        // type comes first and carries the numeric id as text: (0, 20, 5) gives
        // type=5&offset=0&limit=20.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(typeId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    /**
     * 状态上报
     */
    public static String statusParams(int status, String pkgname, String rid) {
        // A null pkgname or rid is appended as the literal text null, since values are
        // concatenated without any check.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("status", String.valueOf(status));
        params.put("pkgname", pkgname);
        params.put("rid", rid);
        return encodeParams(params);
    }

    public static String typedRangeParamsByName(int offset, int limit, String type) {
        // Same layout as typedRangeParams, but the type is passed through as the given text.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    public static String typeParams(String type) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        return encodeParams(params);
    }

    /**
     * The parameters arrive as limit then offset, yet the text puts offset first: ("hot", 10, 30)
     * gives type=hot&offset=30&limit=10.
     */
    public static String typedPageParams(String type, int limit, int offset) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    public static String feedbackParams(String content, String contact) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("content", content);
        params.put("contact", contact);
        return encodeParams(params);
    }

    /**
     * The arguments arrive as uid, pkgname, time, but the text orders them uid, time, pkgname.
     */
    public static String reportParams(String uid, String pkgname, String time) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("uid", uid);
        params.put("time", time);
        params.put("pkgname", pkgname);
        return encodeParams(params);
    }


    /**
     * Each app gets a numbered key p0, p1 and so on with the value
     * package|versionCode|versionName; an app com.a with code 3 and name 1.2 at index 0 gives
     * p0=com.a|3|1.2, and an empty list gives an encrypted empty string.
     */
    public static String appListParams(ArrayList<AppInfo> apps) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        int i = 0;
        for (AppInfo app : apps) {
            String pkg = app.getPackageName();
            int versionCode = app.getVersionCode();
            String versionName = app.getVersionName();
            params.put("p" + String.valueOf(i), pkg + "|" + versionCode + "|" + versionName);
            i++;
        }
        return encodeParams(params);
    }

    /**
     * 加密参数name=value&name=value
     */
    private static String encodeParams(Map<String, String> params) {
        // An empty map gives an empty body. Keys and values go in unescaped, so an & or = inside a
        // value appears as is.
        StringBuilder query = new StringBuilder();
        // Every entry is written with a trailing &, so entries a=1 and b=2 build "a=1&b=2&" before
        // the final character is cut below.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        if (query.length() > 0)
            query.delete(query.length() - 1, query.length());//去掉尾部的&
        Logger.log("requestCenter", "request params:" + query.toString());
        return encryptParams(query.toString());
    }

    /**
     * 对参数加密
     */
    private static String encryptParams(String params) {
        // Every body built in this class passes through this single call, so changing the cipher
        // or key changes all request bodies at once.
        params = CipherUtil.encrypt(params, ApiUrls2.signKey);
        Logger.log(logTag, "securityData:" + params);
        return params;
    }


    public static String hotParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "hot");
        return encodeParams(params);
    }

    /**
     * 查询数量
     */
    public static String countParams(int todayCount) {
        // A todayCount of 7 gives the text n=7.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("n", String.valueOf(todayCount));
        return encodeParams(params);
    }

    /**
     * 专题
     */
    public static String topicParams(int offset, int limit) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // type is fixed to topic ahead of the paging pair: (0, 20) gives
        // type=topic&offset=0&limit=20.
        params.put("type", "topic");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    /**
     * 查询分类
     */
    public static String categoryParams(String type) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        return encodeParams(params);
    }

    /**
     * 搜索参数
     */
    public static String searchParams(String keywords, int offset, int limit) {
        // Keywords are not URL-encoded, so spaces and non-ASCII text appear in the plain text
        // exactly as typed.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("keywords", keywords);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    public static String commentParams(String comment, String pkgname) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The comment goes under the key content, the same key feedbackParams uses.
        params.put("content", comment);
        params.put("pkgname", pkgname);
        return encodeParams(params);
    }

    /**
     * 必备列表
     */
    public static String mustParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "must");
        return encodeParams(params);
    }

    /**
     * 数字类型参数
     */
    public static String typeIdParams(int typeId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(typeId));
        return encodeParams(params);
    }


    /**
     * 排行榜接口
     */
    public static String rankingParams(int offset, int limit) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "rankinglist_main");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    public static String kindParams(String type) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", type);
        return encodeParams(params);
    }

    /**
     * The page argument is sent as type and total takes the place of limit: ("home", 0, 50) gives
     * type=home&offset=0&total=50.
     */
    public static String offsetTotalParams(String page, int offset, int total) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", page);
        params.put("offset", offset + "");
        params.put("total", total + "");
        return encodeParams(params);
    }

    public static String softListParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "softlist");
        return encodeParams(params);
    }

    /**
     * 开始位置和数量
     */
    public static String pagingParams(int offset, int limit) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    /**
     * Sends the argument under pkgname, while pkgParams sends its argument under pkg.
     */
    public static String packageParams(String donloadstr) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pkgname", donloadstr);
        return encodeParams(params);
    }

    /**
     * Orders cid, offset, total: ("12", 0, 30) gives cid=12&offset=0&total=30.
     */
    public static String cidPagingParams(String cid, int offset, int total) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("cid", cid);
        params.put("offset", offset + "");
        params.put("total", total + "");
        return encodeParams(params);
    }

    public static String softMustParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "softmust");
        return encodeParams(params);
    }

    public static String windowParams(int offset, int limit) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return encodeParams(params);
    }

    public static String idParams(String id) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", id);
        return encodeParams(params);
    }

    /**
     * 事件
     */
    public static String eventParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The whole saved event text from EventLogger.loadSavedEvents goes out as one value under
        // event; a null return is appended as the text null.
        params.put("event", EventLogger.loadSavedEvents());
        return encodeParams(params);
    }

    public static String taskParams(String taskId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("task_id", taskId);
        return encodeParams(params);
    }

    /**
     * Reads channel, version code and version name from DeviceInfo at call time; the numeric code
     * becomes text by concatenation.
     */
    public static String deviceParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("channel", DeviceInfo.getChannel());
        params.put("versioncode", DeviceInfo.getVersionCode() + "");
        params.put("versionname", DeviceInfo.getVersion());
        return encodeParams(params);

    }

    public static String pkgParams(String pkg) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("pkg", pkg);
        return encodeParams(params);
    }

    public static String gameListParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "gamelist");
        return encodeParams(params);
    }


    public static String detailParams(String details) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("id", details);
        return encodeParams(params);
    }

    public static String gameMustParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "game_must");
        return encodeParams(params);
    }

    public static String cidParams(String cid) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("cid", cid);
        return encodeParams(params);
    }

}
