/*
 * Small Android helpers: reading this app's own version code from the PackageManager, measuring a
 * file through a FileInputStream, and turning a byte count into a megabyte label. Each method is
 * static and independent, and failures are printed and turned into a zero result rather than
 * thrown.
 */
package com.zenvira.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;

public class AppUtils {
    /**
     * Looks up the package that the given context belongs to, with flags 0. If that lookup throws
     * NameNotFoundException, it returns 0 instead of a real version code.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionCode;
        }
        // Reached only when the lookup succeeded, so packInfo is non-null here.
        versionCode = packInfo.versionCode;
        return versionCode;
    }

    /**
     * Returns 0 when the file does not exist or cannot be opened. Otherwise it returns what
     * FileInputStream.available() reports, which is an int, so the result never exceeds
     * Integer.MAX_VALUE.
     */
    public static long getFileAvailableBytes(File file) {
        long length = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fis != null) {
                try {
                    length = fis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The stream is closed even if available() failed, so the file handle is not kept
                // open.
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return length;
    }

    /**
     * Divides by 1024*1024 and formats with "#.00". For example, 1572864 bytes gives 1.5, shown as
     * "1.50M". Because the integer digit is optional, 524288 bytes gives ".50M".
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        double a = 1024d * 1024d;
        fileSizeString = df.format(fileSize / a) + "M";
        return fileSizeString;
    }
}
