/*
 * Composite input built in code: an EditText filling the frame and an ImageView overlaid at its
 * end. An internal watcher shows the button whenever the text is non-empty. A tap on the button
 * empties the text, which in turn hides it again. Callers reach the EditText through getEt or
 * setIme. setTextIgnoreCallback swaps the text without the caller's watcher hearing it, while the
 * internal watcher still updates the button.
 */
package com.zenvira.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util2.ViewUtils;

/**
 * Single-line input box with a clear button at its end; the button shows while there is text.
 * The box takes android:hint from the layout.
 */
public class EditTextWithClearBtn extends FrameLayout {

    private final EditText et;
    private final ImageView clearButton;
    /**
     * Holds only the watcher from the latest setIme call; setTextIgnoreCallback detaches and
     * re-attaches it.
     */
    private TextWatcher watcher;

    public EditTextWithClearBtn(Context context) {
        this(context, null);
    }

    public EditTextWithClearBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Also used as the text's right padding, so typed text never runs under the button.
        int buttonSize = ViewUtils.dpToPx(context, 32);

        et = new EditText(context);
        // Drops the EditText's own background; the look comes from whatever background the frame
        // has.
        et.setBackground(null);
        et.setSingleLine(true);
        et.setPadding(et.getPaddingLeft(), 0, buttonSize, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        // getText(0) is null when the layout sets no hint, leaving the box without one.
        et.setHint(a.getText(0));
        a.recycle();
        addView(et, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));

        clearButton = new ImageView(context);
        clearButton.setImageResource(R.drawable.abc_ic_clear_material);
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden at first because the box starts empty; the watcher below keeps it in step.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires every attached watcher, including the one that hides this
                // button and the caller's.
                et.setText("");
            }
        });
        addView(clearButton, new LayoutParams(buttonSize, buttonSize, Gravity.END | Gravity.CENTER_VERTICAL));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public EditText getEt() {
        return et;
    }

    /** Sets the keyboard action and who hears the action and the text changes. */
    public void setIme(int imeAction, TextView.OnEditorActionListener actionListener, TextWatcher textWatcher) {
        // imeAction is one of the EditorInfo IME_ACTION values; actionListener gets it when the
        // key is pressed.
        et.setImeOptions(imeAction);
        et.setOnEditorActionListener(actionListener);
        watcher = textWatcher;
        et.addTextChangedListener(textWatcher);
    }

    public void setText(String text) {
        et.setText(text);
    }

    /** Sets the text without telling the watcher given to setIme. */
    public void setTextIgnoreCallback(String text) {
        // Null when setIme was never called; then the text is simply set.
        if (watcher != null) {
            et.removeTextChangedListener(watcher);
        }
        // The internal watcher stays attached, so the clear button still follows the new text.
        et.setText(text);
        if (watcher != null) {
            et.addTextChangedListener(watcher);
        }
    }
}
