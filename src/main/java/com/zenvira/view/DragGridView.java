/*
 * Grid view that filters touches in dispatchTouchEvent to reorder its cells. ACTION_DOWN records
 * the start point and the cell under it and, when dragging is enabled, schedules longPress after
 * the system long-press timeout; a move past the touch slop cancels it. Once longPress has run,
 * moves over other cells are reported to the listener and consumed instead of scrolling the grid,
 * and lifting or cancelling ends the drag. The listener reorders the data; the grid only reports
 * positions.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * GridView whose cells can be reordered. While dragging is allowed, a long press on a cell starts
 * a drag and tells the listener (noticeallitem); moving the finger over another cell moves the
 * dragged one there (onChange(from, to)), until the finger lifts.
 */
public class DragGridView extends GridView {

    public interface OnChanageListener {
        void onChange(int from, int to);

        void noticeallitem();
    }

    /**
     * isDrag is the caller's on/off switch; dragging is true only between the long press firing
     * and the finger lifting.
     */
    private boolean isDrag;
    private boolean dragging;
    /**
     * Cell under the finger, updated after each reported move so that the next onChange starts
     * from the dragged item's new place.
     */
    private int dragPosition = INVALID_POSITION;
    private int downX, downY;
    private final int touchSlop;
    private OnChanageListener onChangeListener;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            dragging = true;
            if (onChangeListener != null) {
                onChangeListener.noticeallitem();
            }
            // the grid and its cells forget the press, so lifting the finger is no click
            MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // Sent to super so this class's own dispatch, which would treat a cancel as the end of
            // the drag, is skipped.
            DragGridView.super.dispatchTouchEvent(cancel);
            cancel.recycle();
            // Stops a scrolling parent from taking the gesture over while a cell is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public void setOnChangeListener(OnChanageListener listener) {
        this.onChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragPosition = pointToPosition(x, y);
                // Schedules only when dragging is enabled and a cell is under the finger.
                if (isDrag && dragPosition != INVALID_POSITION) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int position = pointToPosition(x, y);
                    // For example, dragging cell 2 over cell 5 calls onChange(2, 5) and
                    // dragPosition becomes 5; moving on to 4 then calls onChange(5, 4). Gaps
                    // between cells give INVALID_POSITION and are ignored.
                    if (position != INVALID_POSITION && position != dragPosition) {
                        if (onChangeListener != null) {
                            onChangeListener.onChange(dragPosition, position);
                        }
                        dragPosition = position;
                    }
                    // Consumed so the grid does not scroll under the finger.
                    return true;
                }
                // A move beyond the slop before the timeout is a scroll, so no drag starts.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops a pending long press, so a short tap never starts a drag.
                removeCallbacks(longPress);
                if (dragging) {
                    dragging = false;
                    // Consumed: the grid already got a cancel when the drag began, so the up is
                    // not passed on.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
