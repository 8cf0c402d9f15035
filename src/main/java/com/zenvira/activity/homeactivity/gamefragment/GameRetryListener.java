/*
 * Retry click handler for GameFragment2's loading view; any click reissues the category request
 * through loadClassicInfo.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.view.View;

class GameRetryListener implements View.OnClickListener {
    final GameFragment2 fragment;

    GameRetryListener(GameFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadClassicInfo();
    }
}
