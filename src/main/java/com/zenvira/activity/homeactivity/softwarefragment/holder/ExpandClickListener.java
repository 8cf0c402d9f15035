/*
 * Toggles an app row between collapsed and expanded by flipping the lower panel's visibility, the
 * arrow image and the update text's line limit.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;

import com.zenvira.R;

class ExpandClickListener implements View.OnClickListener {
    final AppItemHolder holder;

    ExpandClickListener(AppItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The lower panel's visibility is the only state kept. GONE means collapsed, so the click
        // expands; any other value collapses.
        if (holder.views.lowerView.getVisibility() == View.GONE) {
            holder.views.lowerView.setVisibility(View.VISIBLE);
            holder.views.deleteImage.setBackgroundResource(R.drawable.up);
            holder.views.detailsText.setMaxLines(Integer.MAX_VALUE);
        } else {
            holder.views.lowerView.setVisibility(View.GONE);
            holder.views.deleteImage.setBackgroundResource(R.drawable.down);
            holder.views.detailsText.setMaxLines(1);
        }
    }
}
