/*
 * Reads two settings switches, each kept in its own preferences file under the key "state".
 */
package com.torbelor.cusumers.utils;

import android.content.Context;

/**
 * 设置页开关(state 为 1 表示开启)，以 1/0 交给网页。
 */
public class SharePerferenceUtil {

    /** 省流量小图 */
    public static int getSharePerferencePictureData(Context context) {
        return getState(context, "picture");
    }

    /** 自动播放视频 */
    public static int getSharePerferenceVideoData(Context context) {
        return getState(context, "autoVideo");
    }

    private static int getState(Context context, String name) {
        // A missing file or key reads as 0, and any stored value other than 1 also maps to 0.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt("state", 0) == 1 ? 1 : 0;
    }
}
