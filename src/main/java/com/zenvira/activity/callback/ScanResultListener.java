/*
 * Single no-argument callback that CaptureActivity implements to read ScanController's result
 * intent.
 */
package com.zenvira.activity.callback;

public interface ScanResultListener {
    /**
     * 扫码后所做的回调方法
     */
    void onScanResult();
}
