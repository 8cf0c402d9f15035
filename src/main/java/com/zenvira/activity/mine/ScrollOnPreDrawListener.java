/*
 * One-shot pre-draw hook that restores the activity's saved scroll offset before the next frame is
 * drawn.
 */
package com.zenvira.activity.mine;

import android.view.ViewTreeObserver;

class ScrollOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VipClubActivity activity;

    ScrollOnPreDrawListener(VipClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.scrollView.scrollTo(0, activity.scrollY);
        // Removes itself, so later frames are not forced back to scrollY.
        activity.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
