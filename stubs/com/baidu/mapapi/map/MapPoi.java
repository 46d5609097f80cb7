// Stand-in for com.baidu.mapapi.map.MapPoi (map SDK, not served): a point of interest of the map tiles.
// The stand-in map draws no tiles, so it never reports one; the type exists for the click listener.
package com.baidu.mapapi.map;

public class MapPoi {
}
