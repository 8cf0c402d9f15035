/*
 * Abstract factory that turns a row type string and a listener into a BaseViewHolder; the caller's
 * target type fixes the generic result.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.ViewGroup;

import com.zenvira.activity.callback.ItemListener;

public abstract class HolderFactory {
    public abstract <T extends BaseViewHolder> T createHolder(ViewGroup parent, String type,ItemListener listener);
}
