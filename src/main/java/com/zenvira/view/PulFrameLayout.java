/*
 * Adds only the two constructors, so the view can be made from code and from layout XML; all
 * pull-to-refresh behaviour comes from PtrClassicFrameLayout.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull-to-refresh frame of the lists: ultra-ptr's frame with its classic header (arrow, text and
 * last-update time) above the single content child.
 */
public class PulFrameLayout extends PtrClassicFrameLayout {

    public PulFrameLayout(Context context) {
        super(context);
    }

    public PulFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
