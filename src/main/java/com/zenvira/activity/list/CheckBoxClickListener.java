/*
 * Forwards a checkbox tap in an AppManagerAdapter row to the adapter's SizeListener as
 * onFlagsChanged, with the row position and a selected flag.
 */
package com.zenvira.activity.list;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final AppManagerAdapter adapter;
    /**
     * Selected state captured when the row was bound, not read at click time.
     */
    boolean checked;
    int position;
    CheckBox checkBox;

    public CheckBoxClickListener(AppManagerAdapter adapter, boolean checked,
                                 CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checked = checked;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFlagsChanged(position, checked);
    }

}
