/*
 * Click handler that forwards every click on its view to the fragment's openHome method.
 */
package com.zenvira.activity.mine;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(TaskItemFragment fragment) {
        this.fragment = fragment;
    }

    final TaskItemFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.openHome();
    }
}
