/*
 * Holds the four views of a GridItemHolder tile, filled in by that holder's constructor, plus a
 * reference to the holder.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViews {
    ImageView image;
    TextView title;
    TextView size;
    Button downloadButton;
    final GridItemHolder owner;

    ItemViews(GridItemHolder owner) {
        this.owner = owner;
    }
}
