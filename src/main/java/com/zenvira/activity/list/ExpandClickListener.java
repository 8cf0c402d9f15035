/*
 * Toggles the lower panel of an AppManagerAdapter row and swaps the arrow image to match.
 */
package com.zenvira.activity.list;

import android.view.View;

import com.zenvira.R;

class ExpandClickListener implements View.OnClickListener {
    final AppManagerAdapter adapter;
    final AppViewHolder holder;

    ExpandClickListener(AppManagerAdapter adapter, AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // VISIBLE collapses the panel and shows the down arrow; GONE or INVISIBLE expands it and
        // shows the up arrow, so the image always reflects the state after the tap.
        if (holder.lowerPanel.getVisibility() == View.VISIBLE) {
            holder.lowerPanel.setVisibility(View.GONE);
            holder.detailsImage
                    .setBackgroundResource(R.drawable.down);
        } else {
            holder.lowerPanel.setVisibility(View.VISIBLE);
            holder.detailsImage
                    .setBackgroundResource(R.drawable.up);
        }
    }
}
