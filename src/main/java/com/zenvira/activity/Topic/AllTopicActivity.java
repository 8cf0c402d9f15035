/*
 * Screen that hosts a TopicListFragment under the toolbar.
 */
package com.zenvira.activity.Topic;

import android.os.Bundle;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;

public class AllTopicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_topic);
        initToolbar(true);
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            TopicListFragment topicListFragment = new TopicListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, topicListFragment).commit();
        }
    }
}
