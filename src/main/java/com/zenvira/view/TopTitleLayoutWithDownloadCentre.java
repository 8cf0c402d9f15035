/*
 * Title bar that inflates the download-centre badge into the right group its parent class already
 * holds.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenvira.R;

/**
 * TopTitleLayout with the download-centre badge (download_centre, iv_bg, tv_download_num) at the
 * end of the right group; DownloadEntry finds and drives it.
 */
public class TopTitleLayoutWithDownloadCentre extends TopTitleLayout {

    public TopTitleLayoutWithDownloadCentre(Context context) {
        this(context, null);
    }

    public TopTitleLayoutWithDownloadCentre(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super constructor has looked up the right group, so getRightlayout is
        // already set; that view must be a ViewGroup or the cast throws.
        LayoutInflater.from(context).inflate(R.layout.view_download_centre, (ViewGroup) getRightlayout(), true);
    }
}
