/*
 * Click handler for the code image in SoftwareFragment's top bar. Each click starts
 * CaptureActivity, built with the fragment's host activity as context and launched through the
 * fragment.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.CaptureActivity;

class FragmentCaptureClickListener implements View.OnClickListener {
    final SoftwareFragment fragment;

    FragmentCaptureClickListener(SoftwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        fragment.startActivity(intent);
    }
}
