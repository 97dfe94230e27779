// Stand-in for the Baidu map SDK's GeoCoder, answered by the system geocoder (its listener form
// from Android 13, a worker thread before). Results reach the listener on the main thread, also
// for a request made just before destroy.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private interface Answer {
        void deliver(List<Address> found, SearchResult.ERRORNO error);
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (destroyed || target == null || option.address == null) {
            return false;
        }
        // The city is only put in front of the query text, unless the address already contains it;
        // the SDK instead keeps it as a separate field that limits the search to that city.
        String query = option.city == null || option.address.contains(option.city)
                ? option.address : option.city + option.address;
        lookUp(query, null, (found, error) -> {
            GeoCodeResult result = new GeoCodeResult();
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                result.location = new LatLng(address.getLatitude(), address.getLongitude());
                result.address = address.getAddressLine(0);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            } else if (error != null) {
                result.error = error;
            }
            target.onGetGeoCodeResult(result);
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        final LatLng point = option.location;
        if (destroyed || target == null || point == null) {
            return false;
        }
        lookUp(null, point, (found, error) -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                result.location = point;
                result.address = text(address.getAddressLine(0));
                result.addressDetail.province = text(address.getAdminArea());
                result.addressDetail.city = text(address.getLocality());
                result.addressDetail.district = text(address.getSubLocality());
                // town is never filled in this stub and keeps its empty default, while the SDK
                // reports it.
                result.addressDetail.street = text(address.getThoroughfare());
                // Only the feature name becomes a place, so poiList holds at most one entry, where
                // the SDK can list several nearby places.
                if (address.getFeatureName() != null) {
                    PoiInfo poi = new PoiInfo();
                    poi.name = address.getFeatureName();
                    poi.address = result.address;
                    poi.location = point;
                    result.poiList.add(poi);
                }
                result.error = SearchResult.ERRORNO.NO_ERROR;
            } else if (error != null) {
                result.error = error;
            }
            target.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    // Looks up a place name, or a point when name is null; the answer runs on the main thread.
    private void lookUp(final String name, final LatLng point, final Answer answer) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            handler.post(() -> answer.deliver(null, SearchResult.ERRORNO.PERMISSION_UNFINISHED));
            return;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener done = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    handler.post(() -> answer.deliver(addresses, null));
                }

                @Override
                public void onError(String message) {
                    handler.post(() -> answer.deliver(null, SearchResult.ERRORNO.NETWORK_ERROR));
                }
            };
            if (name != null) {
                geocoder.getFromLocationName(name, 1, done);
            } else {
                geocoder.getFromLocation(point.latitude, point.longitude, 1, done);
            }
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            SearchResult.ERRORNO error = null;
            try {
                found = name != null ? geocoder.getFromLocationName(name, 1)
                        : geocoder.getFromLocation(point.latitude, point.longitude, 1);
            } catch (IOException e) {
                error = SearchResult.ERRORNO.NETWORK_ERROR;
            } catch (IllegalArgumentException e) {
                error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            final List<Address> answerFound = found;
            final SearchResult.ERRORNO answerError = error;
            handler.post(() -> answer.deliver(answerFound, answerError));
        }).start();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
