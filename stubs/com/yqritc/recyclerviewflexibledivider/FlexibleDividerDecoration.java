// Stand-in for the recyclerview-flexibledivider library: a divider decoration whose drawable is chosen
// per item position.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface DrawableProvider {
        Drawable drawableProvider(int position, RecyclerView parent);
    }

    protected final DrawableProvider drawableProvider;

    protected FlexibleDividerDecoration(DrawableProvider drawableProvider) {
        this.drawableProvider = drawableProvider;
    }

    /** Height of the divider below the item: the drawable's own height, at least one pixel. */
    protected int dividerSize(Drawable drawable) {
        return drawable == null ? 0 : Math.max(1, drawable.getIntrinsicHeight());
    }
}
