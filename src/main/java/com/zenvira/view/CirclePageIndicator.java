/*
 * Draws a row of page dots for a ViewPager. setViewPager registers a listener that stores the
 * selected position and redraws; onMeasure sizes the view from the dot count; onDraw lays the dots
 * out centred. The count is read from the pager's adapter at every measure and draw. The current
 * position is reduced modulo the count, so the large positions of a looping adapter still map to a
 * dot. With no pager or adapter the view measures to its padding and draws nothing.
 */
package com.zenvira.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.holders.BannerPagerAdapter;
import com.zenvira.util2.ViewUtils;

/**
 * One dot per page of the attached ViewPager, the current page's dot highlighted. A looping
 * BannerPagerAdapter repeats its items, so it gets one dot per item.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * radius and gap are in pixels, converted once from 3 dp and 8 dp.
     */
    private final int radius;
    private final int gap;
    private final int selectedColor;
    private final int normalColor = Color.parseColor("#cccccc");
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = ViewUtils.dpToPx(context, 3);
        gap = ViewUtils.dpToPx(context, 8);
        selectedColor = ContextCompat.getColor(context, R.color.main_green);
    }

    /**
     * Kept as a field so the same instance can be removed when the pager is swapped.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    public void setViewPager(ViewPager pager) {
        // Unhooks the old pager so its page changes no longer move this indicator's dot.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Syncs to the pager's position now, since onPageSelected only fires on later changes.
        currentPage = pager.getCurrentItem();
        // The dot count may differ from the old pager's, so the width is measured again.
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        // setViewPager must have been called first; viewPager is not checked for null here.
        viewPager.setCurrentItem(item);
        // Set directly as well, so the dot follows even when the pager does not call the listener.
        currentPage = item;
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof BannerPagerAdapter) {
            // For the looping adapter this is the real number of items, not the repeated getCount.
            return ((BannerPagerAdapter) adapter).itemCount();
        }
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // For example, 5 dots with radius 6 px and gap 16 px give 5*12 + 4*16 = 124 px plus
        // padding; max(0, …) keeps a zero count from subtracting a gap.
        int width = getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + 2 * radius;
        // resolveSize honours an exact or at-most size set by the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // For example, a count of 4 with a looping pager at position 1002 highlights dot 2.
        int selected = currentPage % count;
        float total = count * 2 * radius + (count - 1) * gap;
        // x starts at the centre of the first dot: half the free width plus one radius, so the row
        // is centred in the whole view.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
