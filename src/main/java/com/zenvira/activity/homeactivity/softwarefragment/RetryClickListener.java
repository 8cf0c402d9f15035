/*
 * Retry click handler for SoftwareListFragment's error view; it restarts loading from the category
 * list.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SoftwareListFragment fragment;

    RetryClickListener(SoftwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadClassicList();
    }
}
