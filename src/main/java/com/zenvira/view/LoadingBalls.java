/*
 * Self-animating view: onDraw sizes each ball from the system uptime and, while the view is shown,
 * schedules the next frame, so no animator or timer is kept. Measuring sizes the view to three
 * balls and two gaps, and drawing centres the row in whatever size the view gets.
 */
package com.zenvira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenvira.R;
import com.zenvira.util2.ViewUtils;

/**
 * "Loading" indicator of the list footers: three balls that grow and shrink in turn, animating
 * while the view is shown.
 */
public class LoadingBalls extends View {

    private static final int BALLS = 3;
    /**
     * One full grow-and-shrink cycle, in milliseconds.
     */
    private static final long PERIOD = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int gap;

    public LoadingBalls(Context context) {
        this(context, null);
    }

    public LoadingBalls(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.main_green));
        radius = ViewUtils.dpToPx(context, 4);
        gap = ViewUtils.dpToPx(context, 6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + BALLS * 2 * radius + (BALLS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + 2 * radius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // phase runs from 0 to 1 over each period; for example, an uptime of 1350 ms gives 450/900
        // = 0.5.
        float phase = (SystemClock.uptimeMillis() % PERIOD) / (float) PERIOD;
        float x = (getWidth() - (BALLS * 2 * radius + (BALLS - 1) * gap)) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < BALLS; i++) {
            // each ball peaks a third of a period after the one before it
            float t = (phase - i / (float) BALLS + 1f) % 1f;
            // Triangle wave: t of 0 or 1 gives 0.4 of the radius and t of 0.5 the full radius. At
            // phase 0.5, ball 0 has t 0.5 and size 1.0, and ball 1 has t ≈ 0.167, so size = 0.4 +
            // 0.6*(1 − 0.667) = 0.6.
            float size = 0.4f + 0.6f * (1f - Math.abs(2f * t - 1f));
            canvas.drawCircle(x, y, radius * size, paint);
            x += 2 * radius + gap;
        }
        // Ends the frame loop once the view is hidden or detached; the next draw after it shows
        // again restarts it.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
