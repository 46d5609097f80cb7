/*
 * Holds a province, city and district selection as ids and display names, together with an
 * address. It travels as a Parcelable and picks the most specific id that is set.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DistCell implements Parcelable{

	public String cityId;
	public String districtId;
	public String provinceId;
	public String address;

	public String city;
	public String district;
	public String province;

	/**
	 * Falls back from districtId to cityId to provinceId, treating an empty string like null. For
	 * example, districtId "" with cityId "5" gives "5". If the district and city ids are both
	 * empty, provinceId is returned as is, possibly null.
	 */
	public String getAddressId(){
		if(!TextUtils.isEmpty(districtId)){
			return districtId;
		}
		if(!TextUtils.isEmpty(cityId)){
			return cityId;
		}
		return provinceId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must stay in the constructor's read order.
		dest.writeString(this.cityId);
		dest.writeString(this.districtId);
		dest.writeString(this.provinceId);
		dest.writeString(this.address);
		dest.writeString(this.city);
		dest.writeString(this.district);
		dest.writeString(this.province);
	}

	public DistCell() {
	}

	protected DistCell(Parcel in) {
		this.cityId = in.readString();
		this.districtId = in.readString();
		this.provinceId = in.readString();
		this.address = in.readString();
		this.city = in.readString();
		this.district = in.readString();
		this.province = in.readString();
	}

	public static final Creator<DistCell> CREATOR = new Creator<DistCell>() {
		@Override
		public DistCell createFromParcel(Parcel source) {
			return new DistCell(source);
		}

		@Override
		public DistCell[] newArray(int size) {
			return new DistCell[size];
		}
	};
}
