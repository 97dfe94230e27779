// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context the geocoder uses.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    // Coordinates are handed on as the system location service and geocoder give them.
    public static void setCoordType(CoordType type) {
    }

    public static void setHttpsEnable(boolean enable) {
    }
}
