// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (map SDK, not served): a new centre for the map and,
// when given, a new zoom level (NaN keeps the zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
