/*
 * Callback for list adapters whose item animations can be turned on or off.
 */
package com.zenvira.activity.homeactivity.decoration;

/**
 * 适配器开启或关闭动画的接口
 */
public interface AnimatorToggle {
    void enableAnimator(boolean enable);
}
