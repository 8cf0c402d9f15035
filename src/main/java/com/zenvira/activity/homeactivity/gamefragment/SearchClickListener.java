/*
 * Click handler for the games tab's search box; it opens SearchActivity from the fragment's host
 * activity.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final GameFragment fragment;

    SearchClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The search box only acts as a button; typing happens in SearchActivity.
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
