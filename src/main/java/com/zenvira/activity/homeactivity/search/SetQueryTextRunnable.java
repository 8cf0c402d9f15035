/*
 * Delayed task posted by OtherSearchActivity that writes the query from the intent into the search
 * box.
 */
package com.zenvira.activity.homeactivity.search;

class SetQueryTextRunnable implements Runnable {
    final OtherSearchActivity activity;
    final String query;
    SetQueryTextRunnable(OtherSearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        activity.searchEditText.setText(query);
    }
}
