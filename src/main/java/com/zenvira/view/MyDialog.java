/*
 * A dialog plus a builder that collects texts and listeners. create inflates the dialog layout,
 * fills its title, message and two button views, and wires both buttons through one helper. create
 * does not show anything: the caller calls show on the returned dialog. Listeners need not dismiss
 * the dialog themselves.
 */
package com.zenvira.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvira.R;

/**
 * Two-button message dialog, built with MyDialog.Builder. A button calls its listener with
 * BUTTON_NEGATIVE (back) or BUTTON_POSITIVE (confirm) and then closes the dialog.
 */
public class MyDialog extends Dialog {

    /**
     * theme is a style resource; the Builder always passes R.style.dialog.
     */
    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * These fields stay null until set, and create passes them as they are; a TextView given
         * null shows empty text.
         */
        private String title;
        private String message;
        private String backText;
        private String confirmText;
        private DialogInterface.OnClickListener backListener;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBackButton(String text, DialogInterface.OnClickListener listener) {
            this.backText = text;
            this.backListener = listener;
            return this;
        }

        public Builder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
            this.confirmText = text;
            this.confirmListener = listener;
            return this;
        }

        public MyDialog create() {
            final MyDialog dialog = new MyDialog(context, R.style.dialog);
            // Must come before setContentView below, since window features cannot be requested
            // once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with a null parent, so the root's layout params are not resolved against a
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.view_my_dialog, null);
            ((TextView) view.findViewById(R.id.view_dialog_title)).setText(title);
            ((TextView) view.findViewById(R.id.view_dialog_message)).setText(message);
            bindButton(dialog, (TextView) view.findViewById(R.id.view_dialog_back), backText, backListener,
                    DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.view_dialog_confirm), confirmText, confirmListener,
                    DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * dialog, listener and which are final so the anonymous click handler can capture them.
         */
        private void bindButton(final MyDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    // Dismisses after the listener runs, and also when no listener was given.
                    dialog.dismiss();
                }
            });
        }
    }
}
