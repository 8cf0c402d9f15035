/*
 * Holds the share-link prefix built from ApiUrls2.fileBaseUrl, ending just before the pkg value.
 */
package com.zenvira.util2;

public interface ShareUrls {
    // 分享默认网址的前缀部分
    public static final String shareUrlPrefix = ApiUrls2.fileBaseUrl + "/app/share?pkg=";
}
