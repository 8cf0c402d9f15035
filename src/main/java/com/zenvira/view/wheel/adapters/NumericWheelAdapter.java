/*
 * Maps a wheel index to the value minValue + index, so index 0 is minValue and the count includes
 * both ends: 1 to 12 gives 12 items. A null format prints the plain decimal value.
 */
package com.zenvira.view.wheel.adapters;

import android.content.Context;

/**
 * Items of a WheelView: the whole numbers from minValue to maxValue, written with the given
 * String.format pattern (e.g. "%02d").
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
