package com.zenvira.view.anim;

import android.support.v4.view.bw;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ListViewHelper
{
    /**
     * Resets the view before reuse so no leftover animated state shows up on a recycled item.
     */
    public static void clear(View view)
    {
        bw.c(view, 1);
        bw.h(view, 1);
        bw.g(view, 1);
        bw.b(view, 0);

        bw.a(view, 0);

        bw.d(view, 0);
        bw.f(view, 0);

        bw.e(view, 0);

        // Pivot goes back to the centre of the measured size; a view not yet measured gets pivot
        // 0.
        view.setPivotY(view.getMeasuredHeight() / 2);
        bw.i(view, view.getMeasuredWidth() / 2);

        bw.q(view).a((Interpolator) null);

        // Layout params must be MarginLayoutParams or null; any other type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null)
        {
            Log.d("animator", "clear margin old is " + lp.topMargin);

            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            lp.rightMargin = 0;

            // The zeroed margins only take effect after a new layout pass.
            view.requestLayout();
        }
    }
}
