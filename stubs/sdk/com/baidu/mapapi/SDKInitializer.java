// Stand-in for the Baidu map SDK's SDKInitializer.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;
    private static boolean httpsEnable;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setHttpsEnable(boolean enable) {
        httpsEnable = enable;
    }
}
