/*
 * Animation callback for the download badge. When the rotation ends, it replaces the spinning
 * background with home_ic_download; start and repeat do nothing.
 */
package com.zenvira.activity.homeactivity.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.animation.Animation;

import com.zenvira.R;

class DownloadIconAnimListener implements Animation.AnimationListener {
    final Context context;
    final DownloadEntry entry;

    DownloadIconAnimListener(DownloadEntry entry, Context context) {
        this.entry = entry;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The context is the one passed to refresh; if it is null, the swap is skipped and the
        // spinning image stays.
        if (context != null) {
            Drawable imgResource = ResourcesCompat.getDrawable(
                    context.getResources(), R.drawable.home_ic_download, null);
            entry.bgImage.setBackground(imgResource);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
