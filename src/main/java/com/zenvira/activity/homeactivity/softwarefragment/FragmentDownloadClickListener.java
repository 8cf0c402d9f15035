/*
 * Click handler for SoftwareFragment's download centre view. Each click opens DownloadActivity,
 * built from the fragment's host activity and started through the fragment.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.DownloadActivity;

class FragmentDownloadClickListener implements View.OnClickListener {
    final SoftwareFragment fragment;

    FragmentDownloadClickListener(SoftwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DownloadActivity.class);
        fragment.startActivity(intent);
    }
}
