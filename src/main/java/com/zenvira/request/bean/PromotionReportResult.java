/*
 * Envelope plus data, the new status as text.
 */
package com.zenvira.request.bean;

/**
 * Reply of the rebate reports: data is the row's new status.
 */
public class PromotionReportResult extends BaseResultData {
    String data;

    public String getData() {
        return data;
    }
}
