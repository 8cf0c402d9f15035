/*
 * Fetches the comment list for one item id in the background and hands it to a ListFilterListener
 * on the UI thread. requestComments calls api.fetchById and, when the code is the success code,
 * parses the data field into CommentItem objects with fastjson. Otherwise it shows the URL-decoded
 * server message as a toast. showComments then calls filter with a non-empty list, or calls reset
 * when the list is null or empty.
 */
package com.zenvira.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvira.activity.callback.ListFilterListener;
import com.zenvira.activity.homeactivity.ItemDetails.item.CommentItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

import java.net.URLDecoder;
import java.util.List;

public class CommentListTask extends AsyncTask {

    String itemId;

    ListFilterListener listener;

    public CommentListTask(String id, ListFilterListener listener) {
        this.itemId = id;
        this.listener = listener;
    }

    protected List<CommentItem> requestComments(String... params) {
        List<CommentItem> comments = null;
        ResultData result = MkApplication.getInstance().api.fetchById(itemId);
        if (result != null) {
            if (result.getCode().equals(ResultData.resultok)) {
                // An empty data field leaves comments null, which showComments treats the same as
                // a failed request and answers with reset.
                if (!TextUtils.isEmpty(result.getData()))
                    comments = JSON.parseArray(result.getData().toString(), CommentItem.class);
            } else {
                MkApplication.getInstance().toast.showToastWithImage(URLDecoder.decode(result.getMsg()));
            }
        }
        return comments;
    }

    protected void showComments(List<CommentItem> comments) {
        if (comments != null && comments.size() > 0) {
            listener.filter(comments);
        } else {
            listener.reset();
        }
        super.onPostExecute(comments);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestComments();
    }

    @Override
    protected void onPostExecute(Object o) {
        showComments((List<CommentItem>) o);
    }
}
