// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (map SDK, not served): the image of a marker, kept
// as the drawable resource id it was made from.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
