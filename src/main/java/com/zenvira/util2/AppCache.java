/*
 * Keeps process-wide state in static fields: the current user, a gender label map, an event list
 * and a view map. When the cached user has an empty id, getCurrentUser restores it from the
 * "userinfo" preference, parsed as fastjson. getGenderOptions fills its map on first use.
 */
package com.zenvira.util2;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenvira.application.MkApplication;
import com.zenvira.model.OurEventInfo;
import com.zenvira.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppCache {

    private static AppCache instance = new AppCache();

    private static UserInfo currentUser = new UserInfo();

    static {
        genderOptions = new HashMap<>();
    }

    private static Map<String, String> genderOptions;

    private static List<OurEventInfo> eventList = new ArrayList<>();

    private static Map<String, View> viewCache = new HashMap<>();


    private AppCache() {
        super();
    }

    public static AppCache getInstance() {
        if (instance == null)
            instance = new AppCache();
        return instance;
    }

    public static void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public static UserInfo getCurrentUser() {
        // If the preference is empty too, the blank user is returned as is.
        if (TextUtils.isEmpty(currentUser.getId())) {
            String userInfoJson = MkApplication.getInstance().getPreferences().getString("userinfo");
            if (!TextUtils.isEmpty(userInfoJson))
                currentUser = JSON.parseObject(userInfoJson, UserInfo.class);
        }
        return currentUser;
    }

    public static Map<String, String> getGenderOptions() {
        if (genderOptions.size() == 0) {
            genderOptions.put("0", "");
            genderOptions.put("1", "男");
            genderOptions.put("2", "女");
        }
        return genderOptions;
    }

    public static List<OurEventInfo> getEventList() {
        return eventList;
    }
}
