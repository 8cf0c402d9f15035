/*
 * Search screen started with a query in the intent extra "text". It hides the keyboard and, 300 ms
 * later, writes that query into the search box.
 */
package com.zenvira.activity.homeactivity.search;

import android.os.Handler;

public class OtherSearchActivity extends SearchActivity {
    @Override
    public void onPrepare() {
        super.onPrepare();


        queryText = getIntent().getExtras().getString("text");
        hideKeyboard();
        new Handler().postDelayed(new SetQueryTextRunnable(this, queryText), 300);



    }
}
