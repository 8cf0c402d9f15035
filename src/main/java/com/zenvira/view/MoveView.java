/*
 * Helper wrapped around an existing view rather than a view itself. A subclass calls initAction to
 * read the touch slop, then initOnTouch and initOnClick to hook listeners. The touch listener
 * moves the view through its translation, clamped to the parent's bounds, and returns false so the
 * view's own click handling still runs. In initClick the subclass checks isMove to tell a finished
 * drag from a tap.
 */
package com.zenvira.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Makes a floating view draggable inside its parent. A tap calls initClick; isMove tells whether
 * the touch that ended was a drag, so subclasses act on taps only.
 */
public abstract class MoveView {

    protected final View view;
    protected final Context context;
    protected boolean isMove;
    /**
     * Zero until initAction runs; until then any movement at all counts as a drag.
     */
    private int touchSlop;
    /**
     * down* mark where the touch began, for the slop test; last* hold the previous event, for the
     * per-move deltas.
     */
    private float downX, downY, lastX, lastY;

    public MoveView(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public abstract void initClick();

    public void initOnClick() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initClick();
            }
        });
    }

    /** How far a finger must travel before the touch counts as a drag. */
    public void initAction() {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initOnTouch() {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMove = false;
                        // Raw screen coordinates, so the deltas are not skewed by the view's own
                        // translation moving under the finger.
                        downX = lastX = event.getRawX();
                        downY = lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Once set, isMove stays true until the next down, even if the finger
                        // returns near the start.
                        if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                            isMove = true;
                        }
                        if (isMove) {
                            // Keeps a scrolling parent from stealing the drag.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                        }
                        // Updated on every move, even before the slop is passed, so the first real
                        // move shifts the view by one event's delta, not by the whole slop
                        // distance.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                }
                // The view itself still sees the touch, so a tap becomes a click.
                return false;
            }
        });
    }

    /** Moves the view, keeping it inside its parent. */
    private void moveBy(float dx, float dy) {
        View parent = (View) view.getParent();
        // The translation is kept between −left and parentWidth − right, so the view stays inside
        // the parent; for example, left 100, right 200 and a parent 500 wide allow −100 to 300.
        float x = clamp(view.getTranslationX() + dx, -view.getLeft(), parent.getWidth() - view.getRight());
        float y = clamp(view.getTranslationY() + dy, -view.getTop(), parent.getHeight() - view.getBottom());
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
