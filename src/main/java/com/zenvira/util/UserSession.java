/*
 * Reads the saved user from the data store and makes it the current user in AppCache; as a
 * TitleListener it only logs.
 */
package com.zenvira.util;

import com.alibaba.fastjson.JSON;
import com.zenvira.activity.callback.TitleListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.util2.AppCache;

import logging.Logger;

public class UserSession implements TitleListener {
    public static UserInfo getUserInfo() {
        UserInfo info = null;
        Logger.debug("GetUserInfoformString", MkApplication.getInstance().getDataStore().get("userinfo"));
        // When no "userinfo" value is stored, returns null and leaves AppCache untouched;
        // otherwise the stored JSON is parsed with fastjson.
        if (MkApplication.getInstance().getDataStore().get("userinfo") != null) {
            String s = MkApplication.getInstance().getDataStore().get("userinfo");
            info = JSON.parseObject(s, UserInfo.class);
            AppCache.setCurrentUser(info);
        }
        return info;
    }

    @Override
    public void onTitleChanged(String title) {
        Logger.debug(this.getClass().getName(), "session登录");
    }
}
