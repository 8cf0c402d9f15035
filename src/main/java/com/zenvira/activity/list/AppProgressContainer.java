/*
 * Keeps download rows keyed by APK URL and inserts each new row at the top of the container, where
 * DownloadProgressContainer appends instead; removal is inherited from BaseProgressContainer
 * through getItemMap.
 */
package com.zenvira.activity.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvira.object.observer.Obersver;

import java.util.HashMap;

public class AppProgressContainer extends BaseProgressContainer {

    private HashMap<String, DownloadItemView> items = new HashMap<String, DownloadItemView>();
    private Context context;

    public AppProgressContainer(ViewGroup container, Context context, ItemActionListener callback) {
        super(container, callback);
        this.context = context;
    }

    @Override
    HashMap<String, DownloadItemView> getItemMap() {
        return items;
    }

    /**
     * Builds the row from the observer and hands it the shared callback, then registers it under
     * its URL before inserting it; a repeated URL replaces the earlier map entry.
     */
    public void addItem(Obersver obser) {
        DownloadItemView view = new DownloadItemView(obser, context);
        view.setCallback(callback);
        View itemView = view.getView();
        items.put(obser.getApkUrl(), view);
        insertViewAtTop(itemView);
    }


}
