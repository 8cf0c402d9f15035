/*
 * Base class for the rows in this package: it keeps the ItemListener and declares bind, which
 * receives the whole row list plus a position.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvira.activity.callback.ItemListener;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so subclasses and the click listeners can read it when an event fires; it is
     * null if null was passed in.
     */
    ItemListener callback;

    public BaseViewHolder(View itemView, ItemListener listener) {
        super(itemView);
        callback = listener;
    }

    public abstract void bind(List<?> datas, int position);
}
