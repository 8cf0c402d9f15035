/*
 * Button that paints a progress fill under its text. onDraw clips to the filled share of the
 * width, draws the top drawable stretched over the whole button inside that clip, then lets Button
 * draw the text. The background is drawn before onDraw, so the order is background, fill, text.
 * Each setter redraws the button.
 */
package com.zenvira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Download button: the top drawable is drawn over the background, filling the button from the
 * left up to the progress (0-100); the text is drawn on top.
 */
public class ProgressBtn extends Button {

    private Drawable topDrawable;
    private int progress;

    public ProgressBtn(Context context) {
        this(context, null);
    }

    /** No button style: the look comes from the top drawable, the text colour and the layout. */
    public ProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
    }

    public void setTopDrawable(Drawable drawable) {
        topDrawable = drawable;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0–100; for example, 130 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (topDrawable != null && progress > 0) {
            // The scroll offsets shift the canvas origin; adding them keeps the fill over the
            // visible button.
            int x = getScrollX();
            int y = getScrollY();
            canvas.save();
            // For example, a width of 200 px at progress 35 fills 200*35/100 = 70 px; multiplying
            // first keeps integer division from losing the fraction.
            canvas.clipRect(x, y, x + getWidth() * progress / 100, y + getHeight());
            // The bounds cover the whole button, so the clip, not the drawable's own size, decides
            // how much of it shows.
            topDrawable.setBounds(x, y, x + getWidth(), y + getHeight());
            topDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
