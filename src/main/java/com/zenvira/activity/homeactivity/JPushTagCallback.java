/*
 * Receives the outcome of a JPush tag or alias request and only logs the code, alias string and
 * tag set; nothing else acts on it.
 */
package com.zenvira.activity.homeactivity;

import cn.jpush.android.api.TagAliasCallback;
import logging.Logger;

import java.util.Set;

class JPushTagCallback implements TagAliasCallback {
    JPushTagCallback(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    final BaseHomeActivity activity;

    @Override
    public void gotResult(int i, String s, Set<String> set) {

        Logger.info("JPush", "setTags i =" + i + " s = " + s + " set =" + set.toString());
    }
}
