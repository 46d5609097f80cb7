/*
 * Holds the four company verification image paths, looks one up by slot index, and reports the
 * first required upload that is still missing.
 */
package com.renlera.czx.model;

import android.text.TextUtils;

public class CompanyVerifyImage {

	public String businessLicense;//公司营业执照路径
	public String roadTransformLicense;//公司道路运输证路径
	public String companyLogo;//公司logo路径
	public String companyDoorImg;//公司门头照片路径

	/**
	 * Slots 0 to 3 follow the field order, and any other id gives null.
	 */
	public String getPath(int id){
		switch (id){
			case 0:
				return businessLicense;
			case 1:
				return roadTransformLicense;
			case 2:
				return companyLogo;
			case 3:
				return companyDoorImg;
			default:
				return null;
		}
	}

	/**
	 * Checks in a fixed order and returns the first missing-upload prompt, or null when every
	 * required path is non-empty; an empty string counts as missing, just like null.
	 */
	public String isEmptyNotice(String type) {
		if(TextUtils.isEmpty(businessLicense)){
			return "请上传营业执照";
		}
		// A null type also fails this equals test, so it too requires the road transport license.
		if(!"厂家".equals(type)){
			//非厂家类型需上传道路运输证
			if(TextUtils.isEmpty(roadTransformLicense)){
				return "请上传道路运输证";
			}
		}
		if(TextUtils.isEmpty(companyLogo)){
			return "请上传公司LOGO";
		}
		if(TextUtils.isEmpty(companyDoorImg)){
			return "请上传门头照片";
		}
		return null;
	}
	
}
