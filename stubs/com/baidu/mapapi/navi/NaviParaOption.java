// Stand-in for com.baidu.mapapi.navi.NaviParaOption (map SDK, not served): start and end of a route for the
// navigation app, which is not here, so they are not kept.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {

    public NaviParaOption startPoint(LatLng startPoint) {
        return this;
    }

    public NaviParaOption startName(String startName) {
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        return this;
    }

    public NaviParaOption endName(String endName) {
        return this;
    }
}
