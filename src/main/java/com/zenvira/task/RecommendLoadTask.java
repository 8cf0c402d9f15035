/*
 * Loads related-app recommendations and shows up to four of them in a GridView. requestRecommend
 * posts to ApiUrls.relatedAppUrl on the background thread, logs the raw response under requestKey,
 * and parses it with Gson into RecommendInfos. showRecommend then runs on the UI thread, builds a
 * RecommendAdapter around the list, makes the grid visible and tells the RefreshListener. The
 * parsed list is also kept in the recommendList and recommendInfos fields.
 */
package com.zenvira.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.zenvira.activity.callback.RefreshListener;
import com.zenvira.activity.list.RecommendAdapter;
import com.zenvira.activity.list.RecommendActionListener;
import com.zenvira.model.RecommendInfo;
import com.zenvira.model.RecommendInfos;
import com.zenvira.request.ApiClient;
import com.zenvira.util2.ApiUrls;
import logging.Logger;

import java.util.List;

public class RecommendLoadTask extends AsyncTask {

    String requestKey;

    List<RecommendInfo> recommendList;

    RecommendInfos recommendInfos;

    GridView gridView;

    RecommendActionListener adapter;

    Context context;

    RefreshListener loadListener;

    public RecommendLoadTask(Context ctx, String requestKey, GridView gridView, RecommendActionListener adapter, RefreshListener loadListener) {
        this.context = ctx;
        this.requestKey = requestKey;
        this.gridView = gridView;
        this.adapter = adapter;
        this.loadListener = loadListener;
    }

    protected List<RecommendInfo> requestRecommend(String... params) {
        List<RecommendInfo> infos = null;
        // Passes null as the second argument. An empty or null response skips parsing and yields
        // null, which leaves the grid untouched.
        String jsonString = ApiClient.post(ApiUrls.relatedAppUrl, null);
        Logger.debug(requestKey, jsonString);
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            recommendInfos = gson.fromJson(jsonString, RecommendInfos.class);
            recommendList = recommendInfos.getData();
            Logger.debug(requestKey, "recommendInfos的条数：" + recommendList.size());
            infos = recommendList;
        }
        return infos;
    }

    protected void showRecommend(List<RecommendInfo> recommendList) {
        // A null or empty list leaves the grid's adapter and visibility unchanged and does not
        // call onRefresh.
        if (recommendList != null && recommendList.size() > 0) {
            // Lists longer than four are cut with subList(0, 4), so seven items show the first
            // four; a list of one to four items is shown whole.
            if (recommendList.size() > 4) {
                RecommendAdapter recommendAdapter = new RecommendAdapter(recommendList.subList(0, 4), context, adapter);
                gridView.setAdapter(recommendAdapter);
                gridView.setVisibility(View.VISIBLE);
                loadListener.onRefresh();
            } else {
                RecommendAdapter recommendAdapter = new RecommendAdapter(recommendList, context, adapter);
                gridView.setAdapter(recommendAdapter);
                gridView.setVisibility(View.VISIBLE);
                loadListener.onRefresh();
            }
        }
        super.onPostExecute(recommendList);
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return this.requestRecommend();
    }

    @Override
    protected void onPostExecute(Object object) {
        showRecommend((List<RecommendInfo>) object);
    }
}
