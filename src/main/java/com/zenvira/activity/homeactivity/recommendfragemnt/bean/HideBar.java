/*
 * Carries the one flag of the event; hide starts false, so an event posted without setHide asks to
 * show the bar.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

/**
 * EventBus event asking the home screen to hide (true) or show (false) its bottom tab bar.
 */
public class HideBar {
    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
