/*
 * Measures and empties the app's internal and external cache directories, returning the size as
 * short readable text. Both walks recurse through folders, and either directory may be null or
 * absent.
 */
package com.torbelor.cusumers.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存(内部与外部 cache 目录)的大小与清理
 */
public class BaseDataCleanUtil {

    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存目录下的内容，目录本身保留
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, so it adds its own length and the recursion
        // stops.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are emptied first because a non-empty folder cannot be deleted; failed
            // deletes are ignored.
            deleteContents(f);
            f.delete();
        }
    }

    /**
     * 格式化单位，例如 1536 字节为 "1.5KB"，0 为 "0K"
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Each step divides by 1024 and stops at the first unit below 1 of the next: 3,145,728
        // bytes gives 3072 KB, then 3 MB.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // Rounds half-up to two places and drops trailing zeros, so 2.999 shows as "3";
        // toPlainString keeps 100 from printing as 1E+2.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
