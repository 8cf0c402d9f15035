/*
 * Forwards a click on the alert's button to the listener stored on the dialog, if there is one,
 * and then closes the dialog in every case.
 */
package com.zenvira.activity.mine;

import android.view.View;

class AlertButtonClickListener implements View.OnClickListener {
    final AlertDialogFragment dialog;

    AlertButtonClickListener(AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The stored listener may be null when the builder was never given one, so only the
        // dismissal runs.
        if(dialog.clickListener!=null) dialog.clickListener.onClick(v);
        dialog.dismissAllowingStateLoss();
    }
}
