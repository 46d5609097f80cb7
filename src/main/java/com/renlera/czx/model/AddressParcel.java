/*
 * Carries an address choice between Android components as a Parcelable. It holds region ids and
 * display names, coordinates, a street address, a contact name and phone, and two flags.
 * writeToParcel and the Parcel constructor walk the same thirteen fields in the same order,
 * because a Parcel is read back by position. CREATOR is the hook the platform uses to rebuild an
 * instance.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressParcel implements Parcelable{
    public String cityId;   // 城市编号
    public String provinceId;   // 省份编号
    public String distId;	// 区域编码
    public double lng;	// 经度
    public double lat;	// 纬度
    public String address;	// 详细地址
	public String name;//联系人
	public String mobile;//联系人电话
	public String city;//显示城市
	public String province;//显示省
	public String dist;//显示地区
	public boolean hasDetail = false;//是否填写了详细地址
	public boolean authLocation = false;//是否经过定位

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads exactly, because inserting a field in
        // only one of the two places shifts every value after it.
        dest.writeString(this.cityId);
        dest.writeString(this.provinceId);
        dest.writeString(this.distId);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.address);
		dest.writeString(this.name);
		dest.writeString(this.mobile);
		dest.writeString(this.city);
		dest.writeString(this.province);
		dest.writeString(this.dist);
		// Booleans go in as 1 or 0 and come back by comparing with 1, so both values round-trip.
		dest.writeInt(hasDetail?1:0);
		dest.writeInt(authLocation?1:0);
    }

    /**
     * Leaves the strings null, lng and lat at 0.0, and both flags false.
     */
    public AddressParcel() {
    }

    protected AddressParcel(Parcel in) {
        this.cityId = in.readString();
        this.provinceId = in.readString();
        this.distId = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.address = in.readString();
		this.name = in.readString();
		this.mobile = in.readString();
		this.city = in.readString();
		this.province = in.readString();
		this.dist = in.readString();
		this.hasDetail = in.readInt() == 1;
		this.authLocation = in.readInt() == 1;
    }

    public static final Creator<AddressParcel> CREATOR = new Creator<AddressParcel>() {
        @Override
        public AddressParcel createFromParcel(Parcel source) {
            return new AddressParcel(source);
        }

        @Override
        public AddressParcel[] newArray(int size) {
            return new AddressParcel[size];
        }
    };
}
