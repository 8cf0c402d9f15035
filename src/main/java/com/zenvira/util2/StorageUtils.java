/*
 * Reports internal data-partition storage as formatted strings under "total", "avail" and "used",
 * computed once and cached in a static map.
 */
package com.zenvira.util2;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.zenvira.application.MkApplication;

import java.io.File;
import java.util.HashMap;

public class StorageUtils {
    protected static HashMap unusedCache = new HashMap();

    protected static HashMap storageInfo = new HashMap();

    /**
     * 获得机身内存
     */
    public static HashMap getStorageInfo() {
        // Later calls return the first result, so the sizes do not track storage freed or used
        // afterwards.
        if (storageInfo.size() == 0) {
            long avail = 0;
            long total = 0;
            long used = 0;
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();

            // Bytes are blocks times block size, so 1000 available blocks of 4096 bytes give
            // 4,096,000 bytes; used is total minus available.
            total = totalBlocks * blockSize;
            avail = availableBlocks * blockSize;
            used = total - avail;

            String totalSize = Formatter.formatFileSize(MkApplication.getInstance(), total);
            String availSize = Formatter.formatFileSize(MkApplication.getInstance(), avail);
            String usedSize = Formatter.formatFileSize(MkApplication.getInstance(), used);
            storageInfo.put("total", totalSize);
            storageInfo.put("avail", availSize);
            storageInfo.put("used", usedSize);
        }
        return storageInfo;
    }
}
