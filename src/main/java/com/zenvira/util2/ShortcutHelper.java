/*
 * Places a home-screen shortcut for the QR-scan entry, once per app version. installScanShortcut
 * compares a version stored in AppPrefs with the current version code. If the stored one is older,
 * it builds the scan intent and looks it up in the launcher's favorites provider by title and
 * intent URI. It broadcasts an install request only when no match is found, and stores the current
 * version either way. The provider authority is taken from LauncherHelper when possible, otherwise
 * from a default chosen by SDK level.
 */
package com.zenvira.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zenvira.R;
import com.zenvira.util.AppPrefs;

public class ShortcutHelper {

    /**
     * Only theme 6 is configured. Any other value returns a bare ACTION_MAIN intent with no
     * target. For 6, setAction replaces ACTION_MAIN with the custom action, and the data URI and
     * extra are added.
     */
    private static Intent buildShortcutIntent(Context context, int shortcutheme) {
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);

        switch (shortcutheme) {
            case 6:
                shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
                shortcutIntent.setAction("com.zenvira.intent.action.FROM_QR_CODE_SHORTCUT");
                shortcutIntent.setPackage("com.zenvira");
                shortcutIntent.putExtra("from", "shortcut");

                Uri data = Uri.parse("qr_shortcut://qr");
                shortcutIntent.setData(data);
                break;
            default:
                break;
        }

        return shortcutIntent;
    }

    /**
     * 安装扫一扫图标的桌面快捷方式
     */
    public static void installScanShortcut(Context context) {
        int shortcutVersion = AppPrefs.getQrShortcutVersion(context);
        int versionCode = AppUtils.getVersionCode(context);
        // Runs only when the stored version is older than the current one. If getVersionCode fails
        // and returns 0, this is skipped unless the stored value is negative.
        if (shortcutVersion < versionCode) {
            Intent shortcutIntent = buildShortcutIntent(context, 6);
            // The lookup must use the same intent that would be installed, because it matches the
            // stored entry by its URI form.
            boolean flag = hasShortcut(context, "扫一扫", shortcutIntent);
            if (!flag) {
                createScanShortcut(context, shortcutIntent, false);
            }
            // Saved even when the shortcut already existed, so the provider is not queried again
            // until the version code rises.
            AppPrefs.setQrShortcutVersion(context, versionCode);
        }
    }

    private static void createScanShortcut(Context context, Intent intent, boolean duplicate) {
        installShortcut(context, "扫一扫", intent,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_scan), duplicate);
    }

    /**
     * Sends the launcher's INSTALL_SHORTCUT broadcast carrying the name, icon resource, target
     * intent and duplicate flag. Nothing confirms that a launcher acted on it.
     */
    public static void installShortcut(Context context, String name, Intent intent, Intent.ShortcutIconResource iconId, boolean isDuplicateImpl) {
        Intent addShortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortcut.putExtra("duplicate", isDuplicateImpl);//设置是否重复创建
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconId);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(addShortcut);
    }


    /**
     * 根据标题和intent判断该快捷方式是否已经存在
     */
    public static boolean hasShortcut(Context context, String title, Intent intent) {
        boolean result = false;
        try {
            ContentResolver cr = context.getContentResolver();

            StringBuilder uriStr = new StringBuilder();
            String authority = LauncherHelper.getLauncherAuthority(context);
            // A null or blank authority falls back to the one found through the launcher package's
            // READ_SETTINGS permission.
            if ((authority == null) || (authority.trim().equals(""))) {
                authority = LauncherHelper.getAuthorityFromPermission(context, LauncherHelper.getLauncherPackageName(context)
                        + ".permission.READ_SETTINGS");
            }
            uriStr.append("content://");
            if (TextUtils.isEmpty(authority)) {
                // If neither lookup produced an authority, a default is picked by SDK level: below
                // FROYO, below KITKAT, or later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
                    uriStr.append("com.android.launcher.settings");
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    uriStr.append("com.android.launcher2.settings");
                else
                    uriStr.append("com.android.launcher3.settings");
            } else {
                uriStr.append(authority);
            }
            uriStr.append("/favorites?notify=true");
            Uri uri = Uri.parse(uriStr.toString());
            // Exact match on both columns. The intent is compared as its toUri(0) string, so any
            // change to action, data or extras makes an existing shortcut look absent.
            Cursor c = cr.query(uri, new String[]{"title", "intent"},
                    "title=?  and intent=?", new String[]{title, intent.toUri(0)}, null);
            // A null cursor or zero rows both mean no shortcut.
            result = c != null && c.getCount() > 0;
            if (c != null && !c.isClosed())
                c.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
