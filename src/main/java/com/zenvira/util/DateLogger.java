/*
 * On construction, reads today's day string and the "timemark" value from the data store, logs
 * both for debugging, and keeps them in private fields.
 */
package com.zenvira.util;

import com.zenvira.application.MkApplication;
import com.zenvira.util2.DateUtils;

import logging.Logger;

public class DateLogger {
    private String today;
    private String dbTimeMark;

    public DateLogger() {
        today = DateUtils.formatDay(System.currentTimeMillis());
        dbTimeMark = MkApplication.getInstance().getDataStore().get("timemark");
        Logger.debug("beginImageFunction", "今天:" + today + "数据库时间:" + dbTimeMark);
    }
}
