/*
 * Reports screen size in pixels from the display metrics.
 */
package com.torbelor.cusumers.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸(px)
 */
public class ScreenlUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // These resource metrics can leave out system bars, so this height may be less than
        // getRealHeight.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 包含状态栏和导航栏的屏幕高度
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics fills dm with the display's full size.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
