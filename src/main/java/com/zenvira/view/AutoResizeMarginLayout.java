/*
 * Lays children out in wrapping rows like AutoResizeLayout, but reserves a horizontal gap
 * (rightMaign) with every child and adds a vertical gap (topMargin) each time a row breaks.
 * onMeasure and onLayout walk the children with the same rule, taking width plus gap from the free
 * space, so the measured height matches the placement. The setters only store values; they apply
 * at the next measure and layout pass.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * this layout is related to auto_resize_layout
 * but have extra features such as rightMaign
 */

public class AutoResizeMarginLayout extends ViewGroup{

    private boolean right2Left = false;
    /**
     * Gap in pixels taken with every child, including the first in each row.
     */
    private int rightMaign = 0;
    /**
     * Added only when a row breaks, so not above the first row unless the very first child is
     * wider than the whole row.
     */
    private int topMargin = 0;

    public AutoResizeMarginLayout(Context context) {
        super(context);
    }

    public AutoResizeMarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeMarginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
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

            // The fit test compares just the child width with the free space; the gap is taken
            // afterwards, so currentWidth can go negative and the next child then wraps.
            if (tempwidth > currentWidth)
            {
                usedHeight = usedHeight + currentHeight + topMargin ;
                currentHeight = 0;
                currentWidth = width;
            }

            int tempLeft;

            if(right2Left == true){
                // Right to left, the first child's right edge is at padding+width-gap, and each
                // later one moves left by its width plus the gap.
                tempLeft = getPaddingLeft() + currentWidth - tempwidth - rightMaign;
            }else{
                // Example: inner width 300, gap 10, children 100 wide. First left = padding+10,
                // free space drops to 190; second left = 300-190+padding+10 = padding+120.
                tempLeft = width - currentWidth + getPaddingLeft() + rightMaign;
            }
            view.layout(tempLeft, usedHeight, tempLeft + tempwidth, usedHeight + height);

            if (height > currentHeight)
            {
                currentHeight = height;
            }
            currentWidth = currentWidth - rightMaign - tempwidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int usedHeight = 0;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int currentHeight = 0;
        int currentWidth = innerWidth;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view = getChildAt(i);

            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int height = view.getMeasuredHeight();
            int tempwidth = view.getMeasuredWidth();

            if (tempwidth > currentWidth)
            {
                // Must add topMargin exactly as onLayout does, or the measured height won't cover
                // the placed rows.
                usedHeight = usedHeight + currentHeight + topMargin;
                currentHeight = 0;
                currentWidth = innerWidth;
            }

            if (height > currentHeight)
            {
                currentHeight = height;
            }

            currentWidth = currentWidth - rightMaign - tempwidth;
        }
        // Height covers all rows, the row gaps and vertical padding; width is the spec size in
        // every mode.
        setMeasuredDimension(width, usedHeight + currentHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setRight2Left(boolean right2Left){
        this.right2Left = right2Left;
    }

    public void setRightMaign(int rightMaign){this.rightMaign = rightMaign;}

    public void setTopMargin(int topMargin){this.topMargin = topMargin;}
}
