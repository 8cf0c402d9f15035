/*
 * Click handler for the search text in SoftwareFragment's top bar. Each click opens SearchActivity
 * with no extras, using the host activity as the intent's context.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class FragmentSearchClickListener implements View.OnClickListener {
    final SoftwareFragment fragment;

    FragmentSearchClickListener(SoftwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
