/*
 * Click listener that finishes the given About activity; it is attached to the title bar's back
 * area.
 */
package com.zenvira.activity.guanyu;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final BaseAboutActivity activity;

    AboutBackListener(BaseAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
