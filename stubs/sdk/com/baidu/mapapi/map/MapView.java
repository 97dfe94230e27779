// Stand-in for the Baidu map SDK's MapView. No map tiles here: its first child draws a plain
// grid with the markers and the location point around the map centre, and a drag pans the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapSurface surface = new MapSurface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new BaiduMap(surface);
        surface.map = map;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Both lifecycle calls are empty here; the SDK's MapView pauses and resumes its map rendering
     * with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only drops the markers; the SDK's MapView also releases its map engine here.
     */
    public void onDestroy() {
        map.clear();
    }

    private static class MapSurface extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private BaiduMap map;
        private float lastX;
        private float lastY;

        MapSurface(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
        }

        private double pixelsPerDegree() {
            return 256 * density * Math.pow(2, map.status.zoom) / 360;
        }

        private float[] project(LatLng point) {
            LatLng centre = map.status.target;
            double perDegree = pixelsPerDegree();
            double x = getWidth() / 2f + (point.longitude - centre.longitude) * perDegree;
            double y = getHeight() / 2f - (point.latitude - centre.latitude) * perDegree / Math.cos(Math.toRadians(centre.latitude));
            return new float[]{(float) x, (float) y};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFF2EFE9);
            paint.setColor(0xFFDDD8CF);
            float step = 64 * density;
            for (float x = 0; x < getWidth(); x += step) {
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
            for (float y = 0; y < getHeight(); y += step) {
                canvas.drawLine(0, y, getWidth(), y, paint);
            }
            if (map.status.target == null) {
                return;
            }
            if (map.myLocationEnabled && map.locationData != null) {
                float[] p = project(new LatLng(map.locationData.latitude, map.locationData.longitude));
                float radius = (float) (map.locationData.accuracy * pixelsPerDegree() / 111320);
                if (map.locationConfiguration != null) {
                    paint.setColor(map.locationConfiguration.accuracyCircleFillColor);
                    canvas.drawCircle(p[0], p[1], radius, paint);
                }
                BitmapDescriptor icon = map.locationConfiguration != null ? map.locationConfiguration.customMarker : null;
                drawMarker(canvas, icon, p, Color.BLUE);
            }
            for (MarkerOptions marker : map.markers) {
                drawMarker(canvas, marker.icon, project(marker.position), Color.RED);
            }
        }

        private void drawMarker(Canvas canvas, BitmapDescriptor icon, float[] p, int color) {
            Bitmap bitmap = icon != null ? icon.getBitmap(getContext()) : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight(), null);
            } else {
                paint.setColor(color);
                canvas.drawCircle(p[0], p[1], 6 * density, paint);
            }
        }

        /**
         * Only a one-finger drag pans the map; the SDK's MapView also zooms and rotates by
         * gesture. This stub reads getAction() without masking, so the events of a second pointer
         * fall to the default case and are ignored.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (map.status.target == null) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    map.startChange(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    LatLng centre = map.status.target;
                    double perDegree = pixelsPerDegree();
                    double longitude = centre.longitude - (event.getX() - lastX) / perDegree;
                    double latitude = centre.latitude + (event.getY() - lastY) / perDegree * Math.cos(Math.toRadians(centre.latitude));
                    lastX = event.getX();
                    lastY = event.getY();
                    map.moveTo(new MapStatus(new LatLng(Math.max(-85, Math.min(85, latitude)), longitude), map.status.zoom));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    map.finishChange();
                    return true;
                default:
                    return true;
            }
        }
    }
}
