/*
 * Base for animation update listeners that hold their target view through a weak reference, so the
 * listener does not keep the view from being collected, and that interpolate linearly between a
 * start and an end value.
 */
package com.zenvira.view.anim;

import android.view.View;

import java.lang.ref.WeakReference;

abstract class ChangeUpdateListener
{
    protected final WeakReference<View> mView;

    public ChangeUpdateListener(View view)
    {
        mView = new WeakReference<>(view);
    }

    public float calculateAnimatedValue(float start, float end, float andFraction)
    {
        // Linear interpolation counted back from the end: start 0, end 10 and fraction 0.25 give
        // 10 - 10 * 0.75 = 2.5, and fraction 1 returns end exactly.
        return end - (end - start) * (1f - andFraction);
    }

    protected boolean hasView()
    {
        return mView.get() != null;
    }

    public class FloatValues
    {
        public float mFrom;
        public float mTo;

        public FloatValues(float from, float to)
        {
            this.mFrom = from;
            this.mTo = to;
        }
    }

    public class IntValues
    {
        public int mFrom;
        public int mTo;

        public IntValues(int from, int to)
        {
            this.mFrom = from;
            this.mTo = to;
        }
    }
}
