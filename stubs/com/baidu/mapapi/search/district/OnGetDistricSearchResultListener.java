// Stand-in for com.baidu.mapapi.search.district.OnGetDistricSearchResultListener (map SDK, not served).
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
