/*
 * Holds the image, title, title container and six child labels of one category row;
 * ClassifyBodyHolder fills one per row and stores it as that row's view tag.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClassifyItemViews {

    TextView label0;
    TextView label1;
    TextView label2;
    TextView label3;
    TextView label4;
    TextView label5;
    ImageView image;
    TextView title;
    LinearLayout container;

    final ClassifyBodyHolder holder;

    ClassifyItemViews(ClassifyBodyHolder holder) {
        this.holder = holder;
    }
}
