/*
 * Static yes/no checks on a OneItem's string codes for task status, condition and tg_type, each
 * compared by equals against a fixed literal; canInstall also consults InstalledAppManager.
 */
package com.zenvira.activity.homeactivity.promotion;

import com.zenvira.util.InstalledAppManager;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.model.AppInfo;

public class PromotionChecks {
    public static boolean canInstall(OneItem data){
        AppInfo appInfo = InstalledAppManager.getInstalledAppInfo(data.getPackagename());
        // True only for status "2" with condition "1", or status "3" with condition "2", and only
        // if the package has installed-app info. For example, status "2" with condition "2" gives
        // false.
        return ((data.getTask_status().equals("2") && data.getCondit().equals("1"))
                || (data.getTask_status().equals("3") && data.getCondit().equals("2"))) && appInfo != null;
    }

    public static boolean isFinished(OneItem data){
        return data.getTask_status().equals("4");
    }

    public static boolean isConditionOne(OneItem data){
        return data.getCondit().equals("1");
    }

    public static boolean isConditionTwo(OneItem data){
        return data.getCondit().equals("2");
    }

    public static boolean isTgTypeOne(OneItem data){
        return data.getTg_type().equals("1");
    }


    public static boolean isTgTypeTwo(OneItem data){
        return data.getTg_type().equals("2");
    }


}
