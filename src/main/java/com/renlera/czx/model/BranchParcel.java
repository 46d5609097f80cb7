/*
 * Carries a company branch record between Android components as a Parcelable. The record holds
 * ids, names, contacts, logo and photo strings, and the delivery region as both ids and names.
 * writeToParcel and the Parcel constructor must visit the fields in one shared order because
 * Parcel data is read by position, and CREATOR rebuilds instances from that stream. toString
 * renders the record as JSON.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class BranchParcel implements Parcelable{
	public int companyBranchId;//id
	public String description;//全称
	public String name;//简称
	public String category;//分类	所有者/总公司/分公司
	public String linkman;//联系人姓名
	public String phone;//电话
	public String mobile;//手机
	public String logo;//logo
	public String deliveryAddress;//取货地址
	public String address;//地址
	public String imgs;//公司照片

	public String deliveryProvinceId;//省id
	public String deliveryCityId;//市id
	public String deliveryDistrictId;//区id

	public String deliveryProvinceName;//省名称
	public String deliveryCityName;//市名称
	public String deliveryDistrictName;//区名称

	/**
	 * Creates a new Gson on each call and serializes the instance fields, so the output grows as
	 * fields are added.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

	public BranchParcel() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order differs from the declaration order, with description placed after
		// address. Only its match with the constructor's read order matters, so keep both in step
		// when adding a field.
		dest.writeInt(this.companyBranchId);
		dest.writeString(this.name);
		dest.writeString(this.category);
		dest.writeString(this.linkman);
		dest.writeString(this.phone);
		dest.writeString(this.mobile);
		dest.writeString(this.logo);
		dest.writeString(this.deliveryAddress);
		dest.writeString(this.address);
		dest.writeString(this.description);
		dest.writeString(this.imgs);
		dest.writeString(this.deliveryProvinceId);
		dest.writeString(this.deliveryCityId);
		dest.writeString(this.deliveryDistrictId);
		dest.writeString(this.deliveryProvinceName);
		dest.writeString(this.deliveryCityName);
		dest.writeString(this.deliveryDistrictName);
	}

	/**
	 * Reads in the same order that writeToParcel writes, starting with companyBranchId as an int.
	 */
	protected BranchParcel(Parcel in) {
		this.companyBranchId = in.readInt();
		this.name = in.readString();
		this.category = in.readString();
		this.linkman = in.readString();
		this.phone = in.readString();
		this.mobile = in.readString();
		this.logo = in.readString();
		this.deliveryAddress = in.readString();
		this.address = in.readString();
		this.description = in.readString();
		this.imgs = in.readString();
		this.deliveryProvinceId = in.readString();
		this.deliveryCityId = in.readString();
		this.deliveryDistrictId = in.readString();
		this.deliveryProvinceName = in.readString();
		this.deliveryCityName = in.readString();
		this.deliveryDistrictName = in.readString();
	}

	public static final Creator<BranchParcel> CREATOR = new Creator<BranchParcel>() {
		@Override
		public BranchParcel createFromParcel(Parcel source) {
			return new BranchParcel(source);
		}

		@Override
		public BranchParcel[] newArray(int size) {
			return new BranchParcel[size];
		}
	};
}
