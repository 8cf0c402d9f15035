/*
 * Ties the opacity of the toolbar background to how far the app bar has collapsed, as reported by
 * offset i.
 */
package com.zenvira.activity.Topic;

import android.support.design.widget.AppBarLayout;

class ToolbarAlphaListener implements AppBarLayout.OnOffsetChangedListener {
    final BaseTopicRankActivity activity;

    ToolbarAlphaListener(BaseTopicRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // fades the toolbar background in over the second half of the collapse range
        long range = appBarLayout.getHeight() - this.activity.toolbar.getHeight();
        // range is how far the bar can collapse beyond the toolbar. With a range of 400, an offset
        // of -300 is 100 past the halfway point of 200, giving 255 × 100/200 = 127 after
        // truncation.
        if (Math.abs(i) > range / 2L) {
            int abs = (int) (255.0f * ((Math.abs(i) - range / 2L) / (range / 2.0f)));
            // Clamps the alpha when the offset goes past the full range.
            if (abs > 255) {
                abs = 255;
            }
            this.activity.toolbar.getBackground().setAlpha(abs);
        } else if (Math.abs(i) > range) {
            this.activity.toolbar.getBackground().setAlpha(255);
        } else {
            this.activity.toolbar.getBackground().setAlpha(0);
        }
    }
}
