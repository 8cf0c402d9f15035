/*
 * Slides a view vertically out of sight and back with a 500 ms accelerating animation.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 将视图向下滑出隐藏或滑回显示的动画
 */
public class HideOnScrollAnimator {
    View view;
    int bottom;
    private boolean isHidden;

    public HideOnScrollAnimator(View v) {
        view = v;
        // The bottom edge is read only once, so the view should already be laid out when this
        // object is built.
        bottom = view.getBottom();
    }

    /**
     * 滑出隐藏视图
     */
    public void hide() {
        // The flag stops repeated hide calls from restarting the animation. It is set even when no
        // animation runs.
        if(!isHidden){
            view.animate().y(bottom + view.getHeight()).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
        }
        isHidden = true;
    }

    /**
     *  滑回显示视图
     */
    public void show() {
        if(isHidden){
            // Moves the view's top to one height above the recorded bottom, which puts it back in
            // its laid-out position.
            view.animate().y(bottom - view.getHeight()).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
        }
        isHidden = false;
    }
}
