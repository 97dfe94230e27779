// Stand-in for the Baidu map SDK's state change: a null target or NaN zoom keeps the current one.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
