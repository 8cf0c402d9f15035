/*
 * Custom-drawn number picker fed by a NumericWheelAdapter. currentItem is the index shown in the
 * middle, and offset is the pixel drag not yet turned into whole items. onTouchEvent adds drag
 * distance to offset and calls turn for every full item height, onDraw paints the items around
 * currentItem shifted by offset, and a release rounds the remainder to the nearest item.
 * setViewAdapter resets the selection to the first item, so it must come before setCurrentItem.
 */
package com.zenvira.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvira.R;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.wheel.adapters.NumericWheelAdapter;

/**
 * Vertical picker: shows five items with the current one in the middle between two lines. A drag
 * turns the wheel item by item and it settles on the nearest item when the finger lifts; a cyclic
 * wheel wraps around at both ends.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int selectedColor;
    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    /**
     * Stays within one item height of zero while dragging; a positive value means the content has
     * moved down.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = ViewUtils.dpToPx(context, 40);
        textPaint.setTextSize(ViewUtils.dpToPx(context, 18));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedColor = ContextCompat.getColor(context, R.color.main_green);
        linePaint.setColor(selectedColor);
        linePaint.setStrokeWidth(ViewUtils.dpToPx(context, 1));
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Redraws the wheel; there are no item caches to clear. */
    public void invalidateWheel(boolean clearCaches) {
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // The cyclic wheel wraps negative indices too: with 12 items, -1 becomes 11 and 13 becomes
        // 1; otherwise the index is clamped to 0..count-1.
        currentItem = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        offset = 0;
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five item heights plus padding; resolveSize lets an exact or smaller size from
        // the parent win.
        int height = getPaddingTop() + getPaddingBottom() + VISIBLE_ITEMS * itemHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines mark the middle slot and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // Half of descent plus ascent is negative for normal fonts, so subtracting it moves the
        // baseline down and centres the glyphs on the slot's y rather than sitting them on it.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        // half is 3, one row more than is visible on each side, so an item sliding in from an edge
        // is already drawn during a drag.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(i == 0 ? selectedColor : Color.GRAY);
            canvas.drawText(adapter.getItemText(index), centerX, centerY + i * itemHeight + offset - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (positive offset) selects earlier items. A fast move can cover
                // several items, hence the loop: offset 95 with 40 px items turns back twice and
                // leaves 15. When turn refuses at an end it zeroes offset, which ends the loop.
                while (Math.abs(offset) >= itemHeight && turn(offset > 0 ? -1 : 1)) {
                    offset += offset > 0 ? -itemHeight : itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // settles on the nearest item
                if (Math.abs(offset) > itemHeight / 2f) {
                    // More than half an item counts as a full turn: with 40 px items, 21 px moves
                    // on and 20 px snaps back. One turn is enough because the move handler already
                    // kept offset below one item.
                    turn(offset > 0 ? -1 : 1);
                }
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }

    /** Moves the current item by one; false (and no move) at the end of a wheel that is not cyclic. */
    private boolean turn(int direction) {
        int count = getCount();
        int next = currentItem + direction;
        if (count == 0 || (!cyclic && (next < 0 || next >= count))) {
            offset = 0;
            return false;
        }
        // Wrapping only changes anything on the cyclic wheel, because the check above already
        // rejects out-of-range indices otherwise.
        currentItem = ((next % count) + count) % count;
        return true;
    }
}
