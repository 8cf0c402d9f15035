/*
 * Finds a writable storage directory and reports free space on external storage. getInstance
 * returns one lazily created shared instance. refreshPath probes the external storage root by
 * creating and deleting a test file, falls back to the first writable sibling of that root, and
 * stores the result with a trailing separator. getPath returns that stored value, which stays null
 * until refreshPath runs. hasEnoughSpace is static and does not use the stored path.
 */
package com.zenvira.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import logging.Logger;

import java.io.File;
import java.io.IOException;

public class StorageHelper {

    private static StorageHelper instance;
    private String storagePath;//获取到的可读写文件夹

    private StorageHelper() {

    }

    public static StorageHelper getInstance() {
        if (instance == null) {
            instance = new StorageHelper();
        }
        return instance;
    }

    public static boolean hasEnoughSpace(long requiredSpace) {
        // The comparison is strictly less than, so a request equal to the free byte count returns
        // false. When external storage is not mounted the free count is 0, so every non-negative
        // request returns false.
        return requiredSpace < Long.valueOf(availableBytes());
    }

    //检测SD卡是否可用
    private String resolveStoragePath() {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The probe uses a test subfolder and test.txt, deleting any leftover file first so that
        // createNewFile starts from a clean state.
        File storageDir = new File(storagePath + "/test");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File writeFile = new File(storagePath + "/test/test.txt");
        if (writeFile.exists()) {
            writeFile.delete();
        }
        // A successful create shows the root is writable, and the probe file and folder are
        // removed again. An IOException switches to scanning sibling directories instead.
        try {
            writeFile.createNewFile();
            Logger.info("MetaData", "debug::我创建成功了");
            writeFile.delete();
            storageDir.delete();
        } catch (IOException e) {
            Logger.info("MetaData", "debug::我失败了，但是我进入了循环了");
            e.printStackTrace();
            storagePath = findWritableRoot();
        }
        return storagePath;
    }

    /**
     * Tries each entry in the parent of the external storage directory, in listing order, and
     * returns the path of the first entry where the probe file can be created. Returns null when
     * the parent lists no entries or every probe fails.
     */
    private String findWritableRoot() {
        File storagepath = Environment.getExternalStorageDirectory().getParentFile();
        File[] files = storagepath.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                try {
                    File storageDir = new File(file.getPath() + "/test");
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                    File writeFile = new File(file.getPath() + "/test/test.txt");
                    if (writeFile.exists()) {
                        writeFile.delete();
                    }
                    writeFile.createNewFile();
                    Logger.info("MetaData", "debug::我终于成功了");
                    writeFile.delete();
                    storageDir.delete();
                    return file.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static long availableBytes() {
        long freeSpace = 0L;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Newer APIs provide long getters. On older ones the int block size is multiplied by a
            // long block count, so the product is still computed in long.
            if (Build.VERSION.SDK_INT >= 18) {
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                freeSpace = availableBlocks * blockSize;
            } else {
                long availableBlocks = stat.getAvailableBlocks();
                freeSpace = stat.getBlockSize() * availableBlocks;
            }
        }
        return freeSpace;
    }

    public String getPath() {
        return storagePath;
    }

    public void refreshPath() {
        // A null from the fallback is concatenated as the text "null", giving a stored path of
        // "null/".
        this.storagePath = resolveStoragePath() + File.separator;
    }
}
