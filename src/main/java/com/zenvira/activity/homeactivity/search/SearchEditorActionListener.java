/*
 * Handles the keyboard's search action by searching for the field's current text.
 */
package com.zenvira.activity.homeactivity.search;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchActivity activity;
    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean retValue = false;
        // The search action is consumed, returning true, even when the text is empty and nothing
        // is requested. Other actions return false, so default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String query = v.getText().toString();

                if (!TextUtils.isEmpty(query)) {
                    Log.d("fei", "query:" + query);
                    activity.hideKeyboard();
                    // queryText is set before the request so that the result callback accepts the
                    // reply for this text.
                    activity.queryText=query;
                    activity.searchResultFragment.finishRefresh();
                    activity.requestSearch(activity.queryText,0,20);
                }
                retValue = true;
            }

        return retValue;
    }
}
