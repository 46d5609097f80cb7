/*
 * Holds a set of request parameters, six strings and an integer timestamp, filled from JSON by
 * Gson and passed between components as a Parcelable.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WxPay implements Parcelable {
    public String appId;
    public String nonceStr;
    /**
     * The JSON key is package, which is a Java keyword, so Gson maps it onto packageValue through
     * this annotation.
     */
    @SerializedName("package")
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    /**
     * Stored as an int and parcelled with writeInt, so it holds values only up to
     * Integer.MAX_VALUE.
     */
    public int timeStamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.nonceStr);
        dest.writeString(this.packageValue);
        dest.writeString(this.partnerId);
        dest.writeString(this.prepayId);
        dest.writeString(this.sign);
        // Timestamp is written last, so the Parcel constructor must read it last too.
        dest.writeInt(this.timeStamp);
    }

    public WxPay() {
    }

    protected WxPay(Parcel in) {
        this.appId = in.readString();
        this.nonceStr = in.readString();
        this.packageValue = in.readString();
        this.partnerId = in.readString();
        this.prepayId = in.readString();
        this.sign = in.readString();
        this.timeStamp = in.readInt();
    }

    public static final Creator<WxPay> CREATOR = new Creator<WxPay>() {
        @Override
        public WxPay createFromParcel(Parcel source) {
            return new WxPay(source);
        }

        @Override
        public WxPay[] newArray(int size) {
            return new WxPay[size];
        }
    };
}
