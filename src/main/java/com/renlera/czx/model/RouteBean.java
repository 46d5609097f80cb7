/*
 * Describes one route between an origin and a target, each given as province, city and district
 * ids and names, plus the trunk, company and cargo count. toString renders every field as JSON
 * through Gson. The Parcelable form carries only the ids, type and cargoCount.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class RouteBean implements Parcelable {

    /**
     * originCityName : 北京市
     * cargoCount : 25
     * type : 1
     * originCityId : 11
     * originDistrictName : 东城区
     * originDistrictId : 3
     * originProvinceName : 北京
     * originProvinceId : 118
     * targetCityName : 北京市
     * targetCityId : 10
     * targetDistrictName : 丰台区
     * targetDistrictId : 4
     * targetProvinceName : 北京
     * targetProvinceId : 191
     * trunkId : 11
     * companyId : 13
     * routeId : 50
     */

    public String originCityName;
    public int cargoCount;
    public String originAddress;
    public String type;
    public String originCityId;
    public String originDistrictName;
    public String originDistrictId;
    public String originProvinceName;
    public String originProvinceId;
    public String targetCityName;
    public String targetAddress;
    public String targetCityId;
    public String targetDistrictName;
    public String targetDistrictId;
    public String targetProvinceName;
    public String targetProvinceId;
    public String trunkId;
    public String companyId;
    public String routeId;

    @Override
    public String toString() {
        // A new Gson instance is built on each call, and the output includes the names and
        // addresses that the parcel does not keep.
        return new Gson().toJson(this);
    }

    public RouteBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type and nine id strings, then cargoCount as an int; the name and address fields are
     * left out, so a RouteBean rebuilt from a Parcel has them as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.originCityId);
        dest.writeString(this.originDistrictId);
        dest.writeString(this.originProvinceId);
        dest.writeString(this.targetCityId);
        dest.writeString(this.targetDistrictId);
        dest.writeString(this.targetProvinceId);
        dest.writeString(this.trunkId);
        dest.writeString(this.companyId);
        dest.writeString(this.routeId);
        dest.writeInt(this.cargoCount);
    }

    /**
     * Reads in exactly the write order, type first and cargoCount last; adding a field means
     * inserting it at the same position in both methods.
     */
    protected RouteBean(Parcel in) {
        this.type = in.readString();
        this.originCityId = in.readString();
        this.originDistrictId = in.readString();
        this.originProvinceId = in.readString();
        this.targetCityId = in.readString();
        this.targetDistrictId = in.readString();
        this.targetProvinceId = in.readString();
        this.trunkId = in.readString();
        this.companyId = in.readString();
        this.routeId = in.readString();
        this.cargoCount = in.readInt();
    }

    public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
        @Override
        public RouteBean createFromParcel(Parcel source) {
            return new RouteBean(source);
        }

        @Override
        public RouteBean[] newArray(int size) {
            return new RouteBean[size];
        }
    };
}
