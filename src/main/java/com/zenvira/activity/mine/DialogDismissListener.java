/*
 * Closes the check-in dialog on click; state loss is allowed, so it works after state is saved.
 */
package com.zenvira.activity.mine;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CheckInDialog dialog;

    DialogDismissListener(CheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
