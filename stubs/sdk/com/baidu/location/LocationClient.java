// Stand-in for the Baidu location SDK's LocationClient: each fix is the device's last known
// location (GPS first, then network), with its address from the system geocoder. With no known
// location the listeners get TypeCriteriaException. A fix with a city has its city and area codes
// too. Fixes repeat every scan span (>= 1000 ms) after start, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            requestLocation();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(repeat);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(repeat);
    }

    public void restart() {
        stop();
        start();
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        final boolean needAddress = option.isNeedAddress;
        handler.post(() -> {
            BDLocation fix = locate(needAddress);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        });
    }

    private BDLocation locate(boolean needAddress) {
        BDLocation fix = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = null;
        try {
            if (manager != null) {
                known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                fix.locType = BDLocation.TypeGpsLocation;
                if (known == null) {
                    known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    fix.locType = BDLocation.TypeNetWorkLocation;
                }
            }
        } catch (SecurityException e) {
            known = null;
        }
        if (known == null) {
            fix.locType = BDLocation.TypeCriteriaException;
            return fix;
        }
        fix.latitude = known.getLatitude();
        fix.longitude = known.getLongitude();
        fix.radius = known.getAccuracy();
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.latitude, fix.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    fix.addrStr = address.getAddressLine(0);
                    fix.province = address.getAdminArea();
                    fix.city = address.getLocality();
                    fix.district = address.getSubLocality();
                    // The area code is the address's postal code; the system geocoder has no city
                    // code field, so it is read from the extras where a geocoder puts one.
                    Bundle extras = address.getExtras();
                    fix.adCode = address.getPostalCode() != null ? address.getPostalCode() : "";
                    fix.cityCode = extras != null ? extras.getString("cityCode", "") : "";
                }
            } catch (IOException | IllegalArgumentException e) {
                fix.addrStr = null;
            }
        }
        return fix;
    }
}
