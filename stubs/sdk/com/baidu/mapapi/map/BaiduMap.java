// Stand-in for the Baidu map SDK's BaiduMap: keeps the map state, markers and location layer
// that MapView draws, and reports every change of centre or zoom to the status listener.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final View surface;
    final List<MarkerOptions> markers = new ArrayList<>();
    MapStatus status = new MapStatus(null, 12f);
    MyLocationConfiguration locationConfiguration;
    MyLocationData locationData;
    boolean myLocationEnabled;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(View surface) {
        this.surface = surface;
    }

    /**
     * The type is ignored here; the SDK's BaiduMap switches between normal and satellite maps.
     */
    public void setMapType(int type) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        surface.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        surface.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        surface.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update.status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Jumps at once with the same callbacks as setMapStatus, while the SDK animates the move over
     * time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update.status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /**
     * Returns nothing and keeps only markers that have a position; the SDK's addOverlay returns
     * the Overlay and also draws other overlay kinds.
     */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).position != null) {
            markers.add((MarkerOptions) options);
            surface.invalidate();
        }
    }

    public void clear() {
        markers.clear();
        surface.invalidate();
    }

    private void apply(MapStatus change, int reason) {
        LatLng target = change.target != null ? change.target : status.target;
        float zoom = Float.isNaN(change.zoom) ? status.zoom : change.zoom;
        if (target == status.target && zoom == status.zoom) {
            return;
        }
        MapStatus next = new MapStatus(target, zoom);
        startChange(reason);
        moveTo(next);
        finishChange();
    }

    void startChange(int reason) {
        if (statusListener != null && status.target != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    void moveTo(MapStatus next) {
        status = next;
        surface.invalidate();
        if (statusListener != null && next.target != null) {
            statusListener.onMapStatusChange(next);
        }
    }

    void finishChange() {
        if (statusListener != null && status.target != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }
}
