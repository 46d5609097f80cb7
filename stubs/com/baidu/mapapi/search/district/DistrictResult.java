// Stand-in for com.baidu.mapapi.search.district.DistrictResult (map SDK, not served): the centre of the
// region asked for, null when the search found none.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;

public class DistrictResult {

    public LatLng centerPt;
}
