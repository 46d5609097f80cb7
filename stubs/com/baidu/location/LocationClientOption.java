// Stand-in for com.baidu.location.LocationClientOption (location SDK, not served): whether a fix carries
// its address (province, city, district, street; off unless set) (the coordinate type asked for is not kept).
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
    }
}
