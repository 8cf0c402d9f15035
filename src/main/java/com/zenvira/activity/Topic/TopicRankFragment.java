/*
 * List fragment for TopicThemeRankActivity whose dividers come from TopicDividerProvider and whose
 * reloads re-run the activity's typed request.
 */
package com.zenvira.activity.Topic;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.NoMarginProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 专题排行榜列表
 */
public class TopicRankFragment extends RecommendBaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new TopicDividerProvider(this, adapter);
    }

    @Override
    protected HorizontalDividerItemDecoration.MarginProvider createMarginProvider() {
        // For the dituiactivity parent type, dividers span the full width with no margins,
        // matching the divider_like_bg rows that TopicDividerProvider gives that type.
        if (getActivity() != null && getActivity() instanceof BaseTopicRankActivity && ((BaseTopicRankActivity)
            getActivity()).getParentType().equals("dituiactivity"))
            return new NoMarginProvider();
        else
            return super.createMarginProvider();
    }

    @Override
    protected void loadData() {
        // The cast means this fragment only works when hosted by TopicThemeRankActivity; a null
        // activity after detaching skips the reload.
        TopicThemeRankActivity activity = (TopicThemeRankActivity) getActivity();
        if (activity != null)
            activity.reloadCurrent();
    }
}
