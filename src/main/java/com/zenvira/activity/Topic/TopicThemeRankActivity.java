/*
 * Topic ranking screen that chooses its request and list shape from the parentType in the intent.
 * loadByType starts a request for the type, and the matching callback edits the reply, stores it
 * in topicResponse or activityResponse, and calls one of the bind methods to fill the fragment and
 * header image. Header rows are inserted at index 0 and trailing rows appended to the reply's own
 * list, so the list passed to the fragment already holds them. onPause and onResume also log open
 * and close events tagged with typeName.
 */
package com.zenvira.activity.Topic;

import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityListResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListResponse;
import com.zenvira.application.MkApplication;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.StatEvents;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 专题排行榜
 */
public class TopicThemeRankActivity extends BaseTopicRankActivity {
    /**
     * Latest topic-list reply, set by the IndexSingle, SameTopic and Column callbacks before they
     * call a bind method.
     */
    TopicListResponse topicResponse;
    ActivityListResponse activityResponse;

    @Override
    protected void loadData() {
        loadByType(typeName, parentType);
    }

    @Override
    public RecommendBaseFragment createFragment() {
        return new TopicRankFragment();
    }

    @Override
    protected void bindData() {
        fragment.setItems(topicResponse.getData().getList());
        MkApplication.getInstance().getImageLoader().displayImage(topicResponse.getData().getTopicHead().getImgurl(), headImage, 0);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + typeName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EventLogger.logTagEvent(StatEvents.openPrefix + typeName);
    }

    /**
     * bind topic list Data with the relevant item appended
     */
    protected void bindDataWithRelevant() {
        ArrayList<ExcellentItem> items = new ArrayList<>();
        // The relevant block becomes one more list item appended at the end, after any header row
        // the IndexSingle callback placed first.
        ExcellentItem item = new ExcellentItem();
        item.setData(topicResponse.getData().getRelevant().getData());
        item.setType(topicResponse.getData().getRelevant().getType());
        ArrayList<ExcellentItem> list = topicResponse.getData().getList();
        list.add(item);
        fragment.setItems(list);
        MkApplication.getInstance().getImageLoader().displayImage(topicResponse.getData().getTopicHead().getImgurl(), headImage, 0);
    }

    /**
     * bind activityList Data
     */
    protected void bindActivityList() {
        fragment.setItems(activityResponse.getData().getList());
        MkApplication.getInstance().getImageLoader().displayImage(activityResponse.getData().getBackground(), getHeadImage(), 0);
    }

    void addNoMoreItem(ActivityListResponse response) {
        ArrayList<ExcellentItem> list = response.getData().getList();
        // An empty or missing list gets no trailer row, so nothing is shown rather than a lone "no
        // more content" row.
        if (list == null || list.size() == 0) {
            return;
        }
        // Appends a typetext row titled 无更多内容 ("no more content") as the last item of the list.
        ExcellentItem item = new ExcellentItem();
        item.setType("typetext");
        ArrayList<OneItem> data = new ArrayList<>();
        OneItem oneItem = new OneItem();
        oneItem.setParentType("typetext");
        oneItem.setTitle("无更多内容");
        data.add(oneItem);
        item.setData(data);
        response.getData().getList().add(item);
    }

    /**
     * 添加只含描述的header view
     *
     * @param response response
     */

    void addDescriptionHeader(TopicListResponse response) {
        ArrayList<ExcellentItem> list = response.getData().getList();
        // No header is added to an empty list or when the reply has no topic head.
        if (list == null || list.size() == 0) {
            return;
        }
        TopicListItem.TopicHead head = response.getData().getTopicHead();
        if (head == null) {
            return;
        }
        ExcellentItem titleItem = new ExcellentItem();
        titleItem.setType("subThemeTitle");
        ArrayList<OneItem> data = new ArrayList<>();
        OneItem oneItem = new OneItem();
        oneItem.setParentType("subThemeTitle");
        oneItem.setDescription(head.getDescription());
        data.add(oneItem);
        titleItem.setData(data);
        // Index 0 puts the header above every list item; TopicDividerProvider checks this
        // subThemeTitle type to pick its divider.
        list.add(0, titleItem);
    }

    /**
     * 添加含标题和描述的header view
     *
     * @param response response
     */
    void addTopicHeader(TopicListResponse response) {
        ArrayList<ExcellentItem> list = response.getData().getList();
        if (list == null || list.size() == 0) {
            return;
        }
        TopicListItem.TopicHead head = response.getData().getTopicHead();
        if (head == null) {
            return;
        }
        ExcellentItem titleItem = new ExcellentItem();
        titleItem.setType("subThemeTitle");
        ArrayList<OneItem> data = new ArrayList<>();
        OneItem oneItem = new OneItem();
        oneItem.setParentType("subThemeTitle");
        oneItem.setTitle(head.getTitle());
        oneItem.setDescription(head.getDescription());
        data.add(oneItem);
        titleItem.setData(data);
        // This is the same insertion as addDescriptionHeader, except that the header row also
        // carries the head's title; the Column callback uses this one.
        list.add(0, titleItem);
    }

    /**
     * Each known type starts one request. IndexSingle and SameTopic both call loadTopicList with
     * different callbacks, Column uses loadTopicListAlt, and dituiactivity loads the activity list
     * and hides the menu. Any other type starts no request and leaves the list empty.
     */
    void loadByType(String name, String type) {
        if (type.equals("IndexSingle")) {
            RequestCenter.loadTopicList(name,
                new IndexSingleCallback(this, TopicListResponse.class, this));
        }


        if(type.equals("SameTopic")){
            RequestCenter.loadTopicList(name,
                new SameTopicCallback(this, TopicListResponse.class, this));
        }


        if (type.equals("Column")) {
            RequestCenter.loadTopicListAlt(name,
                new ColumnCallback(this, TopicListResponse.class, this));
        }
        if (type.equals("dituiactivity")) {
            // Clears the flag read by onCreateOptionsMenu, so that no menu is inflated for this
            // type when that method next runs.
            setMenuVisible(false);
            RequestCenter.loadActivityList(new ActivityListCallback(this, ActivityListResponse.class, this));
        }
    }

    /**
     * 重新加载当前数据
     */
    final void reloadCurrent() {
        loadByType(typeName, parentType);
    }
}
