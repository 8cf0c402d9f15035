/*
 * Builds all its content in code in the constructor: a vertical, centred, padded panel on a
 * translucent dark background, holding a default spinner over the loading text in white. The panel
 * becomes the dialog's content with no title bar, and callers only show and dismiss it.
 */
package com.zenvira.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util2.ViewUtils;

/**
 * Spinner with a "loading" text, shown while a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dpToPx(context, 24);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xcc000000);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.view_loading);
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
    }
}
