/*
 * Asks the package manager which app is the home screen, and which content provider authority is
 * guarded by a given permission. getLauncherAuthority is the stock-launcher case of
 * getAuthorityFromPermission, and getLauncherPackageName resolves the home intent on its own. Both
 * return null when nothing matches, so callers must check for null.
 */
package com.zenvira.util2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the home launcher and the authority of its settings provider (for the shortcut check).
 */
public class LauncherHelper {

    /**
     * The authority guarded by the stock launcher's READ_SETTINGS permission, or null.
     */
    public static String getLauncherAuthority(Context context) {
        return getAuthorityFromPermission(context, "com.android.launcher.permission.READ_SETTINGS");
    }

    /**
     * The authority of the first installed provider read- or write-guarded by permission, or null.
     */
    public static String getAuthorityFromPermission(Context context, String permission) {
        // GET_PROVIDERS fills each PackageInfo's providers array; without that flag providers
        // stays null and nothing can match.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        if (packs != null) {
            for (PackageInfo pack : packs) {
                if (pack.providers != null) {
                    for (ProviderInfo provider : pack.providers) {
                        // equals is called on the argument, so providers with no read or write
                        // permission (null fields) simply don't match; permission itself must not
                        // be null.
                        if (permission.equals(provider.readPermission) || permission.equals(provider.writePermission)) {
                            // The order of getInstalledPackages decides the result when several
                            // providers share the same permission.
                            return provider.authority;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The package of the default home activity, or null.
     */
    public static String getLauncherPackageName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        // Null when no activity handles the home intent.
        if (res == null || res.activityInfo == null) {
            return null;
        }
        return res.activityInfo.packageName;
    }
}
