/*
 * Abstracts swapping a view for an inflated replacement layout, restoring it, and reading which
 * layout shows.
 */
package com.zenvira.view.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
    public View getView();

    public Context getContext();

    public View inflate(int layoutId);

    public void showLayout(View view);

    public void restoreView();

    public View getCurrentLayout();
}
