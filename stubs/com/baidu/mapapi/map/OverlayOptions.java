// Stand-in for com.baidu.mapapi.map.OverlayOptions (map SDK, not served): the base of what
// BaiduMap.addOverlays takes; markers are the only kind the app adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
