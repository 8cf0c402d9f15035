/*
 * Holds the request URLs as interface constants, each built by appending a path to a base URL.
 * downloadsUrl uses the "baseURL" preference and the rest use ApiUrls2.fileBaseUrl or
 * ApiUrls2.apiBaseUrl. These are all read once, when the interface is first initialised.
 */
package com.zenvira.util2;

import com.zenvira.application.MkApplication;

public interface ApiUrls {

    String baseUrl = MkApplication.getInstance().getPreferences().getString("baseURL");

    String serviceRoot = ApiUrls2.fileBaseUrl;

    //下载列表
    String downloadsUrl = baseUrl + "mydownloads";

    //关于
    String aboutUrl = serviceRoot + "service/about";

    String reportUrl = serviceRoot + "service/report";

    //服务声明 、 协议
    String protocolUrl = serviceRoot + "service/protocol";

    //检查更新
    String updateVersionUrl = ApiUrls2.fileBaseUrl + "service/updateVersion";

    String updateMarketUrl = ApiUrls2.fileBaseUrl + "/service/updateMarket";

    String relatedAppUrl = ApiUrls2.apiBaseUrl + "/realtedApp";

    String relatedCateAppUrl = ApiUrls2.apiBaseUrl + "/realtedCateApp";

    String testCityUrl = ApiUrls2.fileBaseUrl + "/service/testcity";

}
