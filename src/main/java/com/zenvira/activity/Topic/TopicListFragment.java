/*
 * Topic list fragment whose loading comes from BaseLoadFragment; it only supplies the recycler
 * view layout without padding.
 */
package com.zenvira.activity.Topic;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseLoadFragment;

/**
 * topic list Fragment
 */
public class TopicListFragment extends BaseLoadFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }
}
