/*
 * Draws a drawable between items of a RecyclerView that uses a LinearLayoutManager. It reserves
 * space with item offsets and paints over the children. The orientation decides whether dividers
 * are horizontal bars spanning the padded width or vertical bars spanning the padded height.
 * Optional flags also draw a divider before the first visible child and after the last.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager 列表的分隔线
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private boolean showFirstDivider = false;
    private boolean showLastDivider = false;

    public LinearDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    public LinearDividerDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this(divider);
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    /**
     * Called for each item offset and each draw pass. It throws when the layout manager is not
     * linear, so the decoration cannot be attached to grid-less custom managers.
     */
    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A null divider leaves the default zero offsets from super.
        if (divider == null) {
            return;
        }
        // Position 0 gets no gap. So does a view whose adapter position is unknown
        // (RecyclerView.NO_POSITION, -1). Every later item reserves the divider size above it
        // (vertical) or to its left (horizontal).
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no divider, drawing is left to the base implementation.
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        //Initialization.
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int size = 0;

        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();

        // The cross-axis bounds are fixed for the whole pass. Only the main-axis bounds change per
        // child below.
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //HORIZONTAL
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // The index is a child index among attached views, not an adapter position. Starting at 1
        // skips the first visible child unless showFirstDivider is set.
        for (int i = showFirstDivider ? 0 : 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: vertical layout, divider height 2, child top 100, top margin 4. This
                // gives bounds from 96 to 98.
                top = child.getTop() - params.topMargin;
                bottom = top + size;
            } else { //HORIZONTAL
                left = child.getLeft() - params.leftMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        // show last divider
        if (showLastDivider && childCount > 0) {
            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else { // HORIZONTAL
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
