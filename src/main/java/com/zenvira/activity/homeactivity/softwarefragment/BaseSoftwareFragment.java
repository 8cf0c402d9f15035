/*
 * Tab base that records the header's scroll: initBaseViews registers this fragment on the layout's
 * AppBarLayout, and every scroll stores the new offset for getHeaderOffset to report.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.zenvira.R;
import com.zenvira.activity.base.BaseFragment;

/**
 * Parent of the home tabs (recommend, software, game): a header that scrolls away above a pager of
 * lists. It keeps the header's offset, so a list pulls to refresh only while the header is fully
 * shown (offset 0).
 */
public class BaseSoftwareFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * verticalOffset is 0 with the header fully shown and grows negative as it scrolls up; a 200px
     * header half hidden gives -100.
     */
    private int headerOffset;

    /**
     * Follows the AppBarLayout "appbarlayout" of the tab's layout; without one the offset stays 0.
     */
    protected void initBaseViews(View view) {
        // Call after inflating the tab's layout, since the lookup needs the view tree.
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbarlayout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        headerOffset = verticalOffset;
    }

    public int getHeaderOffset() {
        return headerOffset;
    }
}
