/*
 * Picks the divider drawn below each row of TopicRankFragment's list.
 */
package com.zenvira.activity.Topic;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

/**
 * 画分割线
 */
class TopicDividerProvider extends SameTypeDividerDrawableProvider {
    final TopicRankFragment fragment;

    TopicDividerProvider(TopicRankFragment fragment, RecyclerView.Adapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        // Under the dituiactivity parent type every row gets the divider_like_bg divider. The cast
        // runs only after checking that the host is a BaseTopicRankActivity.
        if ((fragment.getActivity() != null && fragment.getActivity() instanceof BaseTopicRankActivity && ((BaseTopicRankActivity)
            fragment.getActivity()).getParentType().equals("dituiactivity"))) {
            return ResourcesCompat
                    .getDrawable(parent.getResources(), R.drawable.divider_like_bg, null);
        } else if (fragment.adapter.getItemViewType(position) == ExcellentItem.convertS2I("subThemeTitle") &&
            fragment.adapter.getItemViewType(position + 1) == ExcellentItem.convertS2I("mustRankingtitle")) {
            // A subThemeTitle header row directly followed by a mustRankingtitle row also gets
            // divider_like_bg, setting the header apart; all other rows fall through to
            // divider_item_same.
            return ResourcesCompat
                .getDrawable(parent.getResources(), R.drawable.divider_like_bg, null);
        }
        return ResourcesCompat
            .getDrawable(parent.getResources(), R.drawable.divider_item_same, null);
    }
}
