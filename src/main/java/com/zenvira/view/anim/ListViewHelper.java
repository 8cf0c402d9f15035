/*
 * Resets a view that animations may have changed back to a neutral state: full alpha, unit scale,
 * no translation or rotation, a centred pivot, no interpolator on its view animator and zero
 * margins.
 */
package com.zenvira.view.anim;

import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ListViewHelper
{
    public static void clear(View view)
    {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);

        ViewCompat.setTranslationX(view, 0);

        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);

        ViewCompat.setRotationX(view, 0);

        // The pivot comes from the measured size with integer division, so a height of 101 gives
        // 50 and an unmeasured view gets pivot 0.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        ViewCompat.animate(view).setInterpolator((Interpolator) null);

        // Requires the layout params to be MarginLayoutParams or null; the zeroed margins only
        // take effect after the requestLayout below.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null)
        {
            Log.d("animator", "clear margin old is " + lp.topMargin);

            lp.leftMargin = 0;
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            lp.rightMargin = 0;

            view.requestLayout();
        }
    }
}
