package com.torbelor.cusumers.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：两次有效点击至少间隔 MIN_DELAY_TIME 毫秒。
 */
public class ClickUtil {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * Returns true when the click may go on; a click within the delay after the last accepted one
     * returns false and does not restart the delay.
     */
    public static boolean isFastClick() {
        long currentClickTime = SystemClock.elapsedRealtime();
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }
}
