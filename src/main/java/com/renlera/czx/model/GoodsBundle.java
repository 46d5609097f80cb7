/*
 * Carries goods form input between Android components as a Parcelable: types, delivery type, truck
 * types and lengths, dimensions, quantity, payment, loading and unloading details, remark and
 * images. writeToParcel and the Parcel constructor must keep one field order, because a Parcel
 * hands values back by position and carries no field names.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBundle implements Parcelable {

    public String types,deliveryType,trunkTypes,trunkLengths;
    public double length,width,height,weight,volume;
    public int quantity;
    public String payType,payRemark;
    public int loadingCount,unloadingCount;
    public String loadingTime,loadingType,unloadingTime,unloadingType;
    public String remark;
    public String imgs;

    /**
     * Leaves the strings null and all numbers at 0.
     */
    public GoodsBundle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.types);
        dest.writeString(this.deliveryType);
        dest.writeString(this.trunkTypes);
        dest.writeString(this.trunkLengths);
        // The five doubles are written as length, width, height, weight, volume. Swapping two of
        // them in only one method would silently exchange their values, since the Parcel does no
        // type check between doubles.
        dest.writeDouble(this.length);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.volume);
        dest.writeInt(this.quantity);
        dest.writeString(this.payType);
        dest.writeString(this.payRemark);
        // Both counts are written before the four loading and unloading strings and are read back
        // in that same order.
        dest.writeInt(this.loadingCount);
        dest.writeInt(this.unloadingCount);
        dest.writeString(this.loadingTime);
        dest.writeString(this.loadingType);
        dest.writeString(this.unloadingTime);
        dest.writeString(this.unloadingType);
        dest.writeString(this.remark);
        dest.writeString(this.imgs);
    }

    /**
     * Mirrors writeToParcel field for field.
     */
    protected GoodsBundle(Parcel in) {
        this.types = in.readString();
        this.deliveryType = in.readString();
        this.trunkTypes = in.readString();
        this.trunkLengths = in.readString();
        this.length = in.readDouble();
        this.width = in.readDouble();
        this.height = in.readDouble();
        this.weight = in.readDouble();
        this.volume = in.readDouble();
        this.quantity = in.readInt();
        this.payType = in.readString();
        this.payRemark = in.readString();
        this.loadingCount = in.readInt();
        this.unloadingCount = in.readInt();
        this.loadingTime = in.readString();
        this.loadingType = in.readString();
        this.unloadingTime = in.readString();
        this.unloadingType = in.readString();
        this.remark = in.readString();
        this.imgs = in.readString();
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild a GoodsBundle or an array of
     * them.
     */
    public static final Creator<GoodsBundle> CREATOR = new Creator<GoodsBundle>() {
        @Override
        public GoodsBundle createFromParcel(Parcel source) {
            return new GoodsBundle(source);
        }

        @Override
        public GoodsBundle[] newArray(int size) {
            return new GoodsBundle[size];
        }
    };
}
