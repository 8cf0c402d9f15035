/*
 * Channel editing screen with a draggable grid of selected topics and a grid of available ones.
 * onCreate finds the views, then copies ChannelManager's lists into local lists behind two
 * TopicAdapters. Taps move topics between the lists. Only the confirm button writes the result
 * back to ChannelManager.
 */
package com.zenvira.activity.homeactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.callback.ProgressListener;
import com.zenvira.activity.list.TopicAdapter;
import com.zenvira.model.Topicmodel;
import com.zenvira.util.ChannelManager;
import com.zenvira.view.DragGridView;
import com.zenvira.view.TopTitleLayout;

import java.util.ArrayList;

public class TopicSelectActivity extends Activity implements ProgressListener {
    private TopTitleLayout titleLayout;

    private DragGridView availableGrid;
    DragGridView selectedGrid;

    final String selectedKey = "selectedtype";
    final String selectKey = "selecttype";

    TopicAdapter availableAdapter;
    TopicAdapter selectedAdapter;

    /**
     * Working copies, so ChannelManager's own lists stay unchanged until confirm.
     */
    ArrayList<Topicmodel> selectedTopics;
    ArrayList<Topicmodel> availableTopics;

    /**
     * A tap is ignored at position 0, outside edit mode, or when the topic's id equals
     * ChannelManager.topicIds[6]. Example: tapping position 0 never removes that topic.
     */
    final synchronized void removeSelectedTopic(int position) {
        Topicmodel selected = selectedAdapter.getTopic(position);
        if (position != 0 && selectedAdapter.isEditable()&&!selected.getTopid().equals(ChannelManager.topicIds[6])) {
            // 删除此item  
            Topicmodel last = selectedTopics.get(position);
            availableTopics.add(last);
            selectedAdapter.notifyDataSetChanged();
            selectedTopics.remove(last);

            // Returning a topic also takes the available grid's adapter out of edit mode.
            availableAdapter.setEditable(false);
            availableAdapter.notifyDataSetChanged();
        }
    }

    protected void initViews() {

        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        //back函数
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("全部频道");

        final RelativeLayout leftTab = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);

        leftTab.setOnClickListener(new FinishClickListener(this));

        titleLayout.getRightButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_right().setText("完成");
        titleLayout.getTxt_right().setVisibility(View.VISIBLE);
        titleLayout.getTxt_right().setOnClickListener(new ConfirmClickListener(this));

        selectedGrid = (DragGridView) findViewById(R.id.dragGridViewselected);
        // Only the selected grid allows dragging; the available grid only takes taps.
        selectedGrid.setIsDrag(true);


        availableGrid = (DragGridView) findViewById(R.id.dragGridViewselect);
        availableGrid.setIsDrag(false);

    }

    /**
     * Moves the selected topic at the given position to the available topics.
     *
     * @param progress position of the topic in the selected list
     */
    @Override
    public void onProgress(int progress) {
        // Unlike removeSelectedTopic, this path has no position, edit-mode or fixed-topic check.
        Topicmodel last = selectedTopics.get(progress);
        availableTopics.add(last);
        selectedAdapter.notifyDataSetChanged();
        selectedTopics.remove(last);

        availableAdapter.setEditable(false);
        availableAdapter.notifyDataSetChanged();
    }

    /* 加载标签列表
       */
    protected void loadTopics() {
        // The unselected topics are loaded first because the copy below reads
        // ChannelManager.unselectedTopics.
        ChannelManager.loadUnselectedTopics();

        selectedTopics = new ArrayList<Topicmodel>();
        for (Topicmodel topicmodel : ChannelManager.selectedTopics) {
            selectedTopics.add(topicmodel);
        }
        selectedAdapter = new TopicAdapter(selectedTopics, this, selectedKey, this);
        selectedGrid.setAdapter(selectedAdapter);

        availableTopics = new ArrayList<Topicmodel>();
        for (Topicmodel topicmodel : ChannelManager.unselectedTopics) {
            availableTopics.add(topicmodel);
        }
        availableAdapter = new TopicAdapter(availableTopics, this, selectKey, this);
        availableGrid.setAdapter(availableAdapter);

        // Listeners go on last because they reach the adapters and lists through this activity.
        bindListeners();
    }

    protected void bindListeners() {
        selectedGrid.setOnItemClickListener(new RemoveTopicItemListener(this));
        selectedGrid.setOnChangeListener(new DragChangeListener(this));
        availableGrid.setOnItemClickListener(new AddTopicItemListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alltopicactivity);

        initViews();
        // loadTopics uses the grids found by initViews, so this order is required.
        loadTopics();
    }

}
