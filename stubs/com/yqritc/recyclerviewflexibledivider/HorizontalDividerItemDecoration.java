// Stand-in for the recyclerview-flexibledivider library: draws the provided drawable below every item of
// a vertical list, inset by the provided left and right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    HorizontalDividerItemDecoration(Builder builder) {
        super(builder.drawableProvider);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one too; the library leaves it off the last item
        // unless showLastDivider is set.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, dividerSize(drawableProvider.drawableProvider(position, parent)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Drawable drawable = drawableProvider.drawableProvider(position, parent);
            if (drawable == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent);
            int right = parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent);
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            drawable.setBounds(left, top, right, top + dividerSize(drawable));
            drawable.draw(c);
        }
    }

    public static class Builder {
        private DrawableProvider drawableProvider;
        private MarginProvider marginProvider;

        /**
         * The context is ignored, so no theme divider is the default as in the library; both
         * providers must be set before build.
         */
        public Builder(Context context) {
        }

        public Builder drawableProvider(DrawableProvider provider) {
            this.drawableProvider = provider;
            return this;
        }

        public Builder marginProvider(MarginProvider provider) {
            this.marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
