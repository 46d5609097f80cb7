// Stand-in for com.baidu.location.BDAbstractLocationListener (location SDK, not served): receives the
// fixes that LocationClient reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
