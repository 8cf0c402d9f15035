/*
 * Retry click handler for SoftwareClassicFragment's error view; it sends the category request
 * again through loadData.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {
    final SoftwareClassicFragment fragment;

    FragmentRetryListener(SoftwareClassicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
