package com.torbelor.cusumers.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folder, ending with a separator.
 */
public class LocalCacheUtil {

    public static String getLocalPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Where the downloaded installer of the given version is kept. */
    public static String getTempApkName(Context context, String version) {
        return getLocalPath(context) + "trace_" + version + ".apk";
    }
}
