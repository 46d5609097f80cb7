// Stand-in for com.baidu.location.LocationClientOption (location SDK, not served): whether a fix carries
// its address (province, city, district, street; off unless set) and the coordinate type asked for.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    String coorType;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
