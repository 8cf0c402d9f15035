/*
 * Places children in wrapping rows by the same rule as AutoResizeLayout and draws a one-pixel
 * cross through the centre of the view. onMeasure measures each child and sums row heights;
 * onLayout repeats those row breaks from the stored sizes, optionally visiting children in
 * reverse. dispatchDraw runs after the children have drawn, so the two divider lines appear on top
 * of them.
 */
package com.zenvira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.R;

public class ColumnLayout extends ViewGroup {

    /**
     * Starting value for colunmCount until setColumnCount is called.
     */
    private final int DEFAULT_COLUMN_COUNT = 2;
    private boolean right2Left = false;
    private int maxWidth;
    private int colunmCount = DEFAULT_COLUMN_COUNT; //自定义的列数
    private Paint dividerPaint;

    public ColumnLayout(Context context) {
        super(context);
        initPaint();
    }

    public ColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ColumnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Called from every constructor so dividerPaint exists before the first draw; colour comes
     * from resources, stroke is 1 pixel.
     */
    private void initPaint(){
        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.divider_different_item_gray));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the lines below are painted over them.
        super.dispatchDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Midpoints use integer division; e.g. a 301x200 view puts the vertical line at x=150 and
        // the horizontal one at y=100, each spanning the full bounds.
        canvas.drawLine(width/2, 0, width/2,height, dividerPaint);
        canvas.drawLine(0, height/2, width,height/2, dividerPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ViewGroup skips onDraw by default unless it has a background or setWillNotDraw(false)
        // is called, so this log may never appear.
        Log.d("ColumnLayout", "onDraw");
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

            // Same wrap rule as in onMeasure: a child wider than the free space opens a new row,
            // and a first child adds no empty row.
            if (tempwidth > currentWidth)
            {
                usedHeight += currentHeight;
                currentHeight = 0;
                currentWidth = width;
            }

            if(right2Left == true){
                // The right edge sits at currentWidth, so the first child visited lands at the
                // row's right end and later ones move left.
                view.layout(currentWidth - tempwidth, usedHeight, currentWidth, usedHeight + height);
            }else{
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        int usedHeight = 0;
        // maxWidth keeps the spec size from the latest measure pass and becomes this view's
        // measured width.
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int currentHeight = 0;
        int currentWidth = maxWidth - getPaddingLeft() - getPaddingRight();

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View view = getChildAt(i);

            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int height = view.getMeasuredHeight();
            int tempwidth = view.getMeasuredWidth();


            // Example: inner width 300, children 200 and 150: 150 > 100 left, so the second goes
            // to a new row below the first row's height.
            if (tempwidth > currentWidth)
            {
                usedHeight += currentHeight;
                currentHeight = 0;
                currentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
            }



            if (height > currentHeight)
            {
                currentHeight = height;
            }

            currentWidth -= tempwidth;
        }
        // The last row's height is added here; padding is added once for top and bottom.
        setMeasuredDimension(maxWidth, usedHeight + currentHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setRight2Left(boolean right2Left){
        this.right2Left = right2Left;
    }

    /**
     * Only stores the value.
     */
    public void setColumnCount(int columnCount){
        this.colunmCount= columnCount;
    }
}
