/*
 * Decides when SoftwareListFragment's pull-to-refresh may start and what it loads. Refresh is
 * allowed when the list is empty. It is also allowed when the first item sits at the top and the
 * parent BaseSoftwareFragment reports a header offset of 0. Starting a refresh reloads the
 * categories if none is chosen, and otherwise the first page of the current category.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ListRefreshHandler implements PtrHandler {
    final SoftwareListFragment fragment;

    ListRefreshHandler(SoftwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // An empty list has nothing to scroll, so a pull is allowed at once.
        if (fragment.recyclerView.getChildCount() == 0) {
            return true;
        }
        boolean status = false;

        // The parent fragment must be a BaseSoftwareFragment; any other parent throws
        // ClassCastException here.
        BaseSoftwareFragment parentFragment = (BaseSoftwareFragment) fragment.getParentFragment();
        //第一个item的top为0
        if (fragment.recyclerView.getChildAt(0).getTop() == 0) {
            RecyclerView.LayoutManager manager = fragment.recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                // 0 means the first item is fully shown. -1 means no item is fully shown, for
                // example one row taller than the screen, so the first partly visible position is
                // checked instead.
                int pos = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                if (pos == 0) {
                    return parentFragment.getHeaderOffset() == 0;
                } else if (pos == -1) {
                    return ((LinearLayoutManager) manager).findFirstVisibleItemPosition() == 0 && parentFragment.getHeaderOffset() == 0;
                }
            } else if (manager instanceof StaggeredGridLayoutManager) {
                // Passing null lets the manager allocate one slot per span; each slot holds that
                // span's first fully visible position, or -1.
                int[] pos = ((StaggeredGridLayoutManager) manager).findFirstCompletelyVisibleItemPositions(null);
                // Stays true only while every span reports -1. Example: [-1, -1] keeps it true;
                // [-1, 3] clears it.
                boolean firstTime = true;
                for (int i = 0; i < pos.length; i++) {
                    if (pos[i] == 0) {
                        return parentFragment.getHeaderOffset() == 0;
                    }
                    if (pos[i] != -1) {
                        firstTime = false;
                    }
                }
                if (firstTime) {
                    // When every span reported -1, the positions are read again and checked for 0
                    // once more.
                    pos = ((StaggeredGridLayoutManager) manager).findFirstCompletelyVisibleItemPositions(null);
                    for (int i = 0; i < pos.length; i++) {
                        if (pos[i] == 0) {
                            return parentFragment.getHeaderOffset() == 0;
                        }
                    }
                }
            }
        }
        // Every other case returns false, including a first item below the top and other layout
        // managers.
        return status;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout mListViewFrame) {
        // With no chosen category the category list is reloaded, and that response then loads the
        // first category's page.
        if (TextUtils.isEmpty(fragment.currentType)) {
            fragment.loadClassicList();
        }else {
            fragment.loadPage(fragment.currentType,0, fragment.pageSize);
        }
    }
}
