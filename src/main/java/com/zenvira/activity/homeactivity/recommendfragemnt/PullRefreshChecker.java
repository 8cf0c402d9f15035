/*
 * Tells the PtrFrameLayout when a pull-to-refresh may start, and starts one by reloading the first
 * 20 items. A pull is allowed when the list is empty, or when item 0 is visible with the first
 * child flush against the top padding and the parent BaseSoftwareFragment reports a header offset
 * of 0.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.zenvira.activity.homeactivity.softwarefragment.BaseSoftwareFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshChecker
 implements PtrHandler
{

    PullRefreshChecker(HeaderRefreshFragment owner)
    {
        fragment = owner;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // An empty list can always be refreshed.
        if(fragment.recyclerView.getChildCount() != 0)
        {
            // The fragment must be nested in a BaseSoftwareFragment; a non-null parent of any
            // other type throws ClassCastException here.
            BaseSoftwareFragment parentFragment = (BaseSoftwareFragment)fragment.getParentFragment();
            // A pull is only allowed while the first child sits at the top of the list
            if((fragment.recyclerView.getChildAt(0).getTop() - fragment.recyclerView.getPaddingTop()) != 0)
                return false;
            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager)
            {
                // A value of -1 means no item is fully visible, for example when the first row is
                // taller than the list; a partly visible item 0 is then enough.
                int i = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
                if(i == 0)
                    return parentFragment.getHeaderOffset() == 0;
                if(i == -1)
                {
                    return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() == 0 && parentFragment.getHeaderOffset() == 0;
                }
                return false;
            }
            if(layoutManager instanceof StaggeredGridLayoutManager)
            {
                // There is one position per span. Any span whose first fully visible item is 0
                // decides, and any value other than -1 shows that some span has a fully visible
                // item.
                int positions[] = ((StaggeredGridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPositions(null);
                boolean allUnset = true;
                int i = 0;
                while(i < positions.length) 
                {
                    if(positions[i] == 0)
                    {
                        return parentFragment.getHeaderOffset() == 0;
                    }
                    if(positions[i] != -1)
                        allUnset = false;
                    i++;
                }
                // When every span reported -1, the positions are fetched again and checked for 0
                // once more.
                if(allUnset)
                {
                    int positionsAgain[] = ((StaggeredGridLayoutManager)layoutManager).findFirstCompletelyVisibleItemPositions(null);
                    int j = 0;
                    while(j < positionsAgain.length) 
                    {
                        if(positionsAgain[j] == 0)
                        {
                            return parentFragment.getHeaderOffset() == 0;
                        }
                        j++;
                    }
                }
            }
            // Reached for staggered grids where no span is at item 0, and for any other layout
            // manager.
            return false;
        }
        return true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        fragment.loadItems(0, 20);
    }

    final HeaderRefreshFragment fragment;
}
