/*
 * Click handler for the games tab's download-centre icon; it opens DownloadActivity from the
 * fragment's host activity.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.DownloadActivity;

class GameDownloadClickListener implements View.OnClickListener {
    final GameFragment fragment;

    GameDownloadClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // In practice this listener is replaced when DownloadEntry sets its own listener on the
        // same view; both open DownloadActivity.
        Intent intent = new Intent(fragment.getActivity(), DownloadActivity.class);
        fragment.startActivity(intent);
    }
}
