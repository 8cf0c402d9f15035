/*
 * Loads skin resources from a separately installed skin package. loadSkins scans installed
 * packages for names matching the skin pattern and takes the first match. It opens that package's
 * resources through a package context and stores the top color, tab drawable and button drawable
 * on the application's skinList. getSkinColor then serves the top color, with the app's own color
 * as fallback.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.zenvira.R;
import com.zenvira.application.MkApplication;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkinColorLoader {
    ArrayList<PackageInfo> skinPackages = null;
    String packageName;

    /**
     * Only "main_green" can return the skin color, and only when the skin top color is non-zero;
     * otherwise, as for every other mark, the app's own main_green color is returned.
     */
    public static int getSkinColor(String colorMark) {
        if (colorMark.equals("main_green")) {
            if (MkApplication.getInstance().skinList.getTopColor() != 0)
                return MkApplication.getInstance().skinList.getTopColor();
            else
                return MkApplication.getInstance().getResources().getColor(R.color.main_green);
        } else
            return MkApplication.getInstance().getResources().getColor(R.color.main_green);
    }

    private ArrayList<PackageInfo>  findSkinPackages(Context ctx) {
        ArrayList<PackageInfo> list = new ArrayList<>();
        final PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        String pkgName;
        for (PackageInfo info : installedPackages) {
            pkgName = info.packageName;
            if (isSkinPackage(pkgName)) {
                list.add(info);
            }
        }
        return list;
    }

    private boolean isSkinPackage(String pkgName) {
        // find searches anywhere in the name and the unescaped dots match any character, so
        // "com.myskin.blue" matches, as does any name containing "com", one character, "myskin",
        // one character and a word character.
        Pattern p = Pattern.compile("com.myskin.\\w");
        Matcher m = p.matcher(pkgName);
        if (m.find()) {
            return true;
        }
        return false;
    }


    private void loadSkinColors(Context ctx) {
        Context otherContext = null;
        try {
            // Only the first matching package is used; CONTEXT_IGNORE_SECURITY lets this context
            // load that package's resources.
            otherContext = ctx.createPackageContext(skinPackages.get(0).packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            Resources otherResources = otherContext.getResources();
            // Resources are looked up by name in the skin package, so a skin must define a color
            // named main_green and the two drawables under the names used below.
            int skinColorId = otherResources.getIdentifier("main_green", "color",
                    packageName);
            MkApplication.getInstance().skinList.setTopColor(otherResources.getColor(skinColorId));

            skinColorId = otherResources.getIdentifier("tab_item_blacktoblue", "drawable",
                    packageName);
            MkApplication.getInstance().skinList.setTabDrawable(otherResources.getDrawable(skinColorId));

            skinColorId = otherResources.getIdentifier("button_blue_green_login", "drawable",
                    packageName);
            MkApplication.getInstance().skinList.setButtonDrawable(otherResources.getDrawable(skinColorId));

        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("GetValueColors", "获取失败");
            e.printStackTrace();
        }
        Logger.debug("GetValueColors", "成功获取");
    }

    public void loadSkins(Context ctx) {
        skinPackages = findSkinPackages(ctx);
        if (skinPackages.size() > 0) {
            packageName = skinPackages.get(0).packageName;
            loadSkinColors(ctx);
        }
    }
}
