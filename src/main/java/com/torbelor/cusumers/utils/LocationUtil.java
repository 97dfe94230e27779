/*
 * Instance helper that answers whether the device's location service is usable; a missing location
 * manager counts as off.
 */
package com.torbelor.cusumers.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {

    /**
     * 位置服务是否开启(GPS 或网络定位任一可用即可)
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
