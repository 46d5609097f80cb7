// Stand-in for com.baidu.location.Address (location SDK, not served): the street of a fix, the only part
// the app reads (bdLocation.address.street).
package com.baidu.location;

public class Address {

    public String street;
}
