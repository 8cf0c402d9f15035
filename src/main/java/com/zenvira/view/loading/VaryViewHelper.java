/*
 * Replaces a view in its parent with another layout and puts it back. init records the parent, the
 * index and the layout params on the first showLayout rather than in the constructor, so the view
 * only has to be attached by then. After that, every swap removes whatever sits at that index and
 * adds the new layout there with the saved params.
 */
package com.zenvira.view.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a content view for another layout (loading, empty, error) at the same place in its
 * parent, with the same layout params, and puts the content back on restoreView.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        // The view must be attached at the first showLayout; a null parent makes indexOfChild
        // throw.
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        currentView = layout;
        // Showing the layout that is already in place does nothing.
        if (parentView.getChildAt(viewIndex) != layout) {
            // A view can have only one parent, so it is detached from any earlier parent first.
            ViewGroup oldParent = (ViewGroup) layout.getParent();
            if (oldParent != null) {
                oldParent.removeView(layout);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(layout, viewIndex, params);
        }
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }
}
