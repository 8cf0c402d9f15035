/*
 * Groups the views of one exchange item with a reference to the fragment showing them.
 */
package com.zenvira.activity.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ExchangeItemHolder {
    public ImageView icon;
    public TextView title, info;
    public Button button;
    final ExchangeFragment fragment;

    ExchangeItemHolder(ExchangeFragment fragment) {
        this.fragment = fragment;
    }
}
