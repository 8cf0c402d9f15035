/*
 * Holds the top margin in dp that VaryViewHelperController applies to the network-error icon,
 * starting at DEFAULT_MARGIN_NORMAL; the margin can still be changed after construction.
 */
package com.zenvira.view.loading;

public class VaryViewSetting {

    public static final int DEFAULT_MARGIN_NORMAL = -120;
    public static final int MARGIN_BIGGER_HEADER = -90;

    private int marginTop = DEFAULT_MARGIN_NORMAL;

    public VaryViewSetting(int marginTop) {
        this.marginTop = marginTop;
    }

    public static VaryViewSetting Default() {
        return new VaryViewSetting(DEFAULT_MARGIN_NORMAL);
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
