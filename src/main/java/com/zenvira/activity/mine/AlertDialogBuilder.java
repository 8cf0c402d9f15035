/*
 * Builds an alert dialog fragment by fluent chaining: each setter copies its value onto one
 * fragment created up front and returns the builder.
 */
package com.zenvira.activity.mine;

import android.view.View;

public class AlertDialogBuilder {
    AlertDialogFragment dialog;

    public AlertDialogBuilder() {
        dialog = new AlertDialogFragment();
    }

    /**
     * Returns the same instance every time, so calling build twice gives one shared fragment.
     */
    public AlertDialogFragment build() {
        return dialog;
    }

    public AlertDialogBuilder withClickListener(View.OnClickListener listener) {
        dialog.setClickListener(listener);
        return this;
    }

    public AlertDialogBuilder withTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    public AlertDialogBuilder withButtonText(String text) {
        dialog.setButtonText(text);
        return this;
    }
}
