/*
 * Caches the four views of a recommendation row; RecommendAdapter stores it as the row's tag.
 */
package com.zenvira.activity.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class RecommendViewHolder {
    ImageView icon;
    TextView name;
    TextView size;
    Button status;

    final RecommendAdapter adapter;

    RecommendViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
