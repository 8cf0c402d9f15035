/*
 * Builder that collects a start top margin, an optional duration and an optional interpolator.
 * get() then creates an ObjectAnimator that animates an int from that start to the view's current
 * top margin through a TopMarginTarget, which writes each value into the layout params and
 * requests a new layout. The end value is read when get() is called, so the layout params must
 * already hold the final margin at that point.
 */
package com.zenvira.view.anim;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds an ObjectAnimator for a view's layout properties, in the style of view.animate():
 * animate(view).topMarginFrom(px).setDuration(ms).setInterpolator(i).get(). The view needs
 * margin layout params.
 */
public class ViewPropertyObjectAnimator {

    private final View view;
    /**
     * Defaults to 0 when topMarginFrom is never called.
     */
    private int topMarginFrom;
    /**
     * -1 means unset, so get() keeps the animator's default duration; 0 is a valid duration.
     */
    private long duration = -1;
    private TimeInterpolator interpolator;

    private ViewPropertyObjectAnimator(View view) {
        this.view = view;
    }

    public static ViewPropertyObjectAnimator animate(View view) {
        return new ViewPropertyObjectAnimator(view);
    }

    /** The top margin starts at the given value and returns to the view's own. */
    public ViewPropertyObjectAnimator topMarginFrom(int from) {
        topMarginFrom = from;
        return this;
    }

    public ViewPropertyObjectAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewPropertyObjectAnimator setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ObjectAnimator get() {
        int to = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        // ObjectAnimator finds setTopMargin by reflection from the property name "topMargin", so
        // renaming that setter breaks the animation.
        ObjectAnimator animator = ObjectAnimator.ofInt(new TopMarginTarget(view), "topMargin", topMarginFrom, to);
        if (duration >= 0) {
            animator.setDuration(duration);
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }

    /** What the animator sets: the top margin of the (weakly held) view. */
    public static class TopMarginTarget extends ChangeUpdateListener {

        public TopMarginTarget(View view) {
            super(view);
        }

        public void setTopMargin(int topMargin) {
            // Each frame does nothing once hasView() reports that the view is gone.
            if (hasView()) {
                View view = mView.get();
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = topMargin;
                view.requestLayout();
            }
        }
    }
}
