/*
 * Keeps the home screen's channel selection in static state. loadChannels reads the saved
 * selection from the data store, or builds a default of all seven topics. initChannelLists derives
 * tab names and fragment classes from the selection, and loadUnselectedTopics lists the known
 * topics that are not selected. setSelectedTopics or saveChannels write the selection back as
 * JSON.
 */
package com.zenvira.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvira.activity.homeactivity.promotion.PromotionFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseLoadFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.HeaderRefreshFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.HotAppsFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.MustDownloadFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.NewAppsFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.RankingFragment;
import com.zenvira.application.MkApplication;
import com.zenvira.model.Topicmodel;

import java.util.ArrayList;

/**
 * 主题频道管理,实现对栏目的选择管理和fragment分配
 */
public class ChannelManager {
    public static String CHANNEL_KEY = "channel";
    /**
     * Its order is the tab order; selectedNames and topicClasses are rebuilt in the same order,
     * index for index.
     */
    public static ArrayList<Topicmodel> selectedTopics = new ArrayList<>();
    public static ArrayList<Topicmodel> unselectedTopics = new ArrayList<>();
    public static ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * topicIds, topicNames and topicFragments are parallel arrays: the id at index i names the
     * topic at i and, parsed as an int, selects the fragment class at i.
     */
    public static String[] topicIds = new String[]{"0", "1", "2", "3", "4", "5", "6"};
    public static String[] topicNames = new String[]{"精品", "必备", "新品", "专题", "排行榜", "热门", "下载有礼"};
    public static ArrayList<Class> topicClasses = new ArrayList<>();
    private static Class<?>[] topicFragments =//每个item的具体列表，排序和topicIds相对应
            new Class[]{HeaderRefreshFragment.class, MustDownloadFragment.class, NewAppsFragment.class,
                    BaseLoadFragment.class, RankingFragment.class, HotAppsFragment.class, PromotionFragment.class};

    public static void saveChannels() {
        // Written with fastjson here and read back with Gson in loadChannels.
        String jsonString = JSON.toJSONString(selectedTopics);
        MkApplication.getInstance().getDataStore().put(ChannelManager.CHANNEL_KEY, jsonString);
        MkApplication.getInstance().getDataStore().commit();
    }

    public static void setSelectedTopics(ArrayList<Topicmodel> topics) {
        // Assigns the caller's list itself as the shared selection and persists it at once.
        selectedTopics = topics;
        saveChannels();
    }

    public static boolean containsTopic(Topicmodel newmodel) {
        for (Topicmodel topmodel : selectedTopics) {
            if (topmodel.getTopid().equals(newmodel.getTopid()))
                return true;
        }
        return false;
    }

    public static void loadChannels() {
        long startTime = System.currentTimeMillis();
        selectedTopics.clear();

        String topjson = MkApplication.getInstance().getDataStore().get(CHANNEL_KEY);//从本地获取
        // A missing or empty stored value yields the default: every topic, ids "0" to "6", all
        // checked.
        if (TextUtils.isEmpty(topjson)) {//如果未曾有过数据，设置默认数据
            int i = 0;
            for (String topname : topicNames) {
                Topicmodel model = new Topicmodel();
                model.setTopname(topname);
                model.setTopid(topicIds[i]);
                model.setIscheck(true);
                i++;
                selectedTopics.add(model);
            }
        } else {//有数据，根据数据设置
            TypeToken<ArrayList<Topicmodel>> typeToken = new TopicListType();
            Gson gson = new Gson();
            // Replaces selectedTopics with a new list, so references taken before this call no
            // longer see the selection.
            selectedTopics = gson.fromJson(topjson, typeToken.getType());
        }
        // Cleared here so that initChannelLists, which calls this method first, never appends onto
        // stale entries.
        selectedNames.clear();
        topicClasses.clear();
        Log.d("fei", "ChannelFunction time = " + (System.currentTimeMillis() - startTime));
    }

    private static boolean lacksTopic(Topicmodel topicmodel) {
        for (Topicmodel model : selectedTopics) {
            if (model.getTopid().equals(topicmodel.getTopid()))
                return false;
        }
        return true;
    }

    /**
     * 简单初始化首页fragment
     */
    public static void initChannelLists() {
        //载入名称列表和Fragment的class列表
        loadChannels();
        for (Topicmodel model : selectedTopics) {
            selectedNames.add(model.getTopname());
        }
        for (Topicmodel model : selectedTopics) {
            // The topic id is used as an index into topicFragments, so a stored id outside "0" to
            // "6" throws.
            topicClasses.add(topicFragments[Integer.parseInt(model.getTopid())]);
        }
    }

    public static void loadUnselectedTopics() {
        unselectedTopics.clear();
        for (int i = 0; i < topicIds.length; i++) {
            Topicmodel model = new Topicmodel();
            model.setTopname(topicNames[i]);
            model.setTopid(topicIds[i]);
            // Matching is by id only, so the output keeps the default order and names.
            if (lacksTopic(model))
                unselectedTopics.add(model);
        }
    }
}
