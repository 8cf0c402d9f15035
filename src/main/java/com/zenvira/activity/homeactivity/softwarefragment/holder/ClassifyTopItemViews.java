/*
 * Holds the icon and label of one top-strip tile; ClassifyTopHolder stores it as that tile's view
 * tag.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.widget.ImageView;
import android.widget.TextView;

class ClassifyTopItemViews {
    ImageView icon;
    TextView label;
    final ClassifyTopHolder holder;

    ClassifyTopItemViews(ClassifyTopHolder holder) {
        this.holder = holder;
    }
}
