/*
 * Holds driver verification image paths, exposes two slot-numbered views of them, and reports the
 * first missing required upload under two rule sets. getPath and isEmptyNotice cover both sides of
 * each license plus the person-and-vehicle photo. getFacePath and isFaceEmptyNotice cover the
 * front sides, that photo and the transport permits.
 */
package com.renlera.czx.model;

import android.text.TextUtils;

public class DriverVerifyImage {

	public String driverRunningFace;//司机行驶证正面路径
	public String driverRunningBack;//司机行驶证反面路径
	public String driverHangFace;//司机挂车行驶证正面路径
	public String driverHangBack;//司机挂车行驶证反面路径
	public String driverCardFace;//司机驾驶证正面路径
	public String driverCardBack;//司机驾驶证反面路径
	public String driverCarPerson;//人车合照路径
	public String transportCertficateImg;//道路运输许可证1
	public String transportCertficateImg2;//道路运输许可证2

	/**
	 * Slots 0 to 6 follow field order and never reach the two transport permit images.
	 */
	public String getPath(int id){
		switch (id){
			case 0:
				return driverRunningFace;
			case 1:
				return driverRunningBack;
			case 2:
				return driverHangFace;
			case 3:
				return driverHangBack;
			case 4:
				return driverCardFace;
			case 5:
				return driverCardBack;
			case 6:
				return driverCarPerson;
			default:
				return null;
		}
	}

	/**
	 * The slot numbers differ from getPath: here slot 1 is the trailer front, not the vehicle
	 * back.
	 */
	public String getFacePath(int id){
		switch (id){
			case 0:
				return driverRunningFace;
			case 1:
				return driverHangFace;
			case 2:
				return driverCardFace;
			case 3:
				return driverCarPerson;
			case 4:
				return transportCertficateImg;
			case 5:
				return transportCertficateImg2;
			default:
				return null;
		}
	}

	public String isEmptyNotice() {
		if(TextUtils.isEmpty(driverRunningFace) || TextUtils.isEmpty(driverRunningBack)){
			return "请上传车辆行驶证";
		}
		if(TextUtils.isEmpty(driverHangFace) || TextUtils.isEmpty(driverHangBack)){
			return "请上传挂车行驶证";
		}
		if(TextUtils.isEmpty(driverCardFace) || TextUtils.isEmpty(driverCardBack)){
			return "请上传驾驶证";
		}
		if(TextUtils.isEmpty(driverCarPerson)){
			return "请上传人车合照";
		}
		return null;
	}

	/**
	 * Unlike isEmptyNotice, this check skips the trailer license but requires the first transport
	 * permit, and it never checks the second permit. For example, an empty driverRunningBack on
	 * its own fails isEmptyNotice but passes here.
	 */
	public String isFaceEmptyNotice() {
		if(TextUtils.isEmpty(driverRunningFace)){
			return "请上传车辆行驶证";
		}
		if(TextUtils.isEmpty(driverCardFace)){
			return "请上传驾驶证";
		}
		if(TextUtils.isEmpty(driverCarPerson)){
			return "请上传人车合照";
		}
		if(TextUtils.isEmpty(transportCertficateImg)){
			return "请上传道路运输许可证";
		}
		return null;
	}
	
}
