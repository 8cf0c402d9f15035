/*
 * Arranges children in wrapping rows, like a flow layout, each at its own measured size. onMeasure
 * measures every child and sums the row heights; onLayout repeats the same row-breaking walk over
 * those stored sizes to place them, so both must keep the same wrapping rule. setRight2Left
 * changes only the visiting order and the side that rows fill from during layout.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 此类用于实现类似于flowlayout的布局，且所有的元素都是自适应的
 */
public class AutoResizeLayout extends ViewGroup{

    /**
     * When true, onLayout visits children from last to first and fills each row from its right
     * end.
     */
    private boolean right2Left = false;

    public AutoResizeLayout(Context context) {
        super(context);
    }

    public AutoResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // usedHeight is the top of the current row, currentHeight the tallest child in it so far,
        // and currentWidth the space still free in it.
        int usedHeight = 0;

        usedHeight += getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int currentHeight = 0;
        int currentWidth = width;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view;

            if(right2Left == true){
                view = getChildAt(childCount - i - 1);
            }else{
                view = getChildAt(i);
            }
            int height = view.getMeasuredHeight();
            int tempwidth =  view.getMeasuredWidth();

            // A child that doesn't fit starts a new row. For the first child currentHeight is
            // still 0, so no empty row is added; a child wider than the whole row gets a row of
            // its own and overflows it.
            if (tempwidth > currentWidth)
            {
                usedHeight += currentHeight;
                currentHeight = 0;
                currentWidth = width;
            }

            if(right2Left == true){
                view.layout(currentWidth - tempwidth, usedHeight, currentWidth, usedHeight + height);
            }else{
                // Left edge is the width already used plus left padding; e.g. inner width 300 and
                // children 120, 120, 100: the second starts at padding+120, 60 is left, so the
                // third wraps.
                view.layout(width - currentWidth + getPaddingLeft(), usedHeight, width - currentWidth
                        + getPaddingLeft() + tempwidth, usedHeight + height);
            }

            if (height > currentHeight)
            {
                currentHeight = height;
            }
            currentWidth -= tempwidth;
        }

    }

    /**
     * Uses the same wrapping rule as onLayout, always in child order, starting from the spec size
     * less the horizontal padding.
     * The height is the sum of the row heights plus vertical padding. With no children, it is the
     * padding alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int usedHeight = 0;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowWidth = width - getPaddingLeft() - getPaddingRight();
        int currentHeight = 0;
        int currentWidth = rowWidth;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view = getChildAt(i);

            // measureChild takes this view's padding off the parent specs and applies the child's
            // layout params.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int height = view.getMeasuredHeight();
            int tempwidth = view.getMeasuredWidth();

            if (tempwidth > currentWidth)
            {
                usedHeight += currentHeight;
                currentHeight = 0;
                currentWidth = rowWidth;
            }

            if (height > currentHeight)
            {
                currentHeight = height;
            }

            currentWidth -= tempwidth;
        }
        // The last row is added here, since only wraps add earlier rows to usedHeight.
        setMeasuredDimension(width, usedHeight + currentHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setRight2Left(boolean right2Left){
        this.right2Left = right2Left;
    }
}
