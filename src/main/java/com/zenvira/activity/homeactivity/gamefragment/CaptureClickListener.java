/*
 * Click handler for the games tab's scan icon; it opens CaptureActivity from the GameFragment's
 * host activity.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
    final GameFragment fragment;

    CaptureClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment is held only to reach its host activity, which builds the Intent and starts
        // the screen.
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        fragment.startActivity(intent);
    }
}
