/*
 * Watches vertical scrolling and calls the listener's onStickShow once the scroll offset reaches
 * the bottom edge of the head view, and onStickHide once it drops back above it. onScrollChanged
 * runs the test on every scroll step and getHead picks the view to measure. The stickShown flag
 * remembers the last reported state, so each crossing is reported only once.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when the head of its content (the first child of the
 * content layout) has scrolled out of sight (onStickShow) and when it is back (onStickHide).
 */
public class StickScrollView extends ScrollView {

    public interface OnShowStickListener {
        void onStickShow();

        void onStickHide();
    }

    private OnShowStickListener listener;
    /**
     * Last state reported to the listener; it starts false, so nothing fires until the head is
     * first scrolled past.
     */
    private boolean stickShown;

    public StickScrollView(Context context) {
        super(context);
    }

    public StickScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnShowStickListener(OnShowStickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View head = getHead();
        if (listener == null || head == null) {
            return;
        }
        // The boundary counts as shown: with a head bottom of 300, t = 299 hides and t = 300
        // shows.
        boolean show = t >= head.getBottom();
        if (show != stickShown) {
            stickShown = show;
            if (show) {
                listener.onStickShow();
            } else {
                listener.onStickHide();
            }
        }
    }

    private View getHead() {
        if (getChildCount() == 0) {
            return null;
        }
        View content = getChildAt(0);
        // Falls back to the content view itself when it is not a group or has no children.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }
}
