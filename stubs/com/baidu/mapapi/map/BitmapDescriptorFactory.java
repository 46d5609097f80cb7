// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (map SDK, not served): marker images from
// drawable resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
