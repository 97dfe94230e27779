// Stand-in for the Baidu map SDK's location layer settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    final BitmapDescriptor customMarker;
    final int accuracyCircleFillColor;

    /**
     * Mode, direction flag and stroke colour are dropped in this stub, unlike the SDK, which
     * applies them to the location layer.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker,
                                   int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.customMarker = customMarker;
        this.accuracyCircleFillColor = accuracyCircleFillColor;
    }
}
