/*
 * Carries one key and value string pair between components as a Parcelable.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultBundle implements Parcelable{


	/**
	 * value : 否
	 * key : 您是否能提供口述提单？
	 */

	public String value;
	public String key;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Value is written before key, and the Parcel constructor reads them in this same order,
		// so the two methods must change together.
		dest.writeString(this.value);
		dest.writeString(this.key);
	}

	public ResultBundle() {
	}

	protected ResultBundle(Parcel in) {
		this.value = in.readString();
		this.key = in.readString();
	}

	public static final Creator<ResultBundle> CREATOR = new Creator<ResultBundle>() {
		@Override
		public ResultBundle createFromParcel(Parcel source) {
			return new ResultBundle(source);
		}

		@Override
		public ResultBundle[] newArray(int size) {
			return new ResultBundle[size];
		}
	};
}
