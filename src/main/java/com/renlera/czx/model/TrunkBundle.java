/*
 * Packs trunk details taken from a TrunkInfo response into a Parcelable that can be passed between
 * components. The TrunkInfo constructor copies the fields and takes the display name from the
 * owning user's nickname. writeToParcel and the Parcel constructor then move the ten fields in one
 * fixed order.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlera.czx.response.TrunkInfo;

public class TrunkBundle implements Parcelable{
    public int trunkId;
    public String number;
    public String type;
    public double length;
    public double weight;
    public String location;
    /**
     * Coordinates are kept as strings, copied as they arrive in TrunkInfo, not parsed to numbers.
     */
    public String lng;
    public String lat;
    public String name;

    public String tags;

    /**
     * Both trunkInfo and its user must be non-null, since the nickname is read through user.
     */
    public TrunkBundle(TrunkInfo trunkInfo){
        this.trunkId = trunkInfo.trunkId;
        this.number = trunkInfo.number;
        this.type = trunkInfo.type;
        this.length = trunkInfo.length;
        this.weight = trunkInfo.weight;
        this.location = trunkInfo.location;
        this.lng = trunkInfo.lng;
        this.lat = trunkInfo.lat;
        this.tags = trunkInfo.tags;
        this.name = trunkInfo.user.nickname;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.trunkId);
        dest.writeString(this.number);
        dest.writeString(this.type);
        dest.writeDouble(this.length);
        dest.writeDouble(this.weight);
        dest.writeString(this.location);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        // Name goes before tags here even though tags is declared last; the Parcel constructor
        // follows this same order.
        dest.writeString(this.name);
        dest.writeString(this.tags);
    }

    public TrunkBundle() {
    }

    protected TrunkBundle(Parcel in) {
        this.trunkId = in.readInt();
        this.number = in.readString();
        this.type = in.readString();
        this.length = in.readDouble();
        this.weight = in.readDouble();
        this.location = in.readString();
        this.lng = in.readString();
        this.lat = in.readString();
        this.name = in.readString();
        this.tags = in.readString();
    }

    public static final Creator<TrunkBundle> CREATOR = new Creator<TrunkBundle>() {
        @Override
        public TrunkBundle createFromParcel(Parcel source) {
            return new TrunkBundle(source);
        }

        @Override
        public TrunkBundle[] newArray(int size) {
            return new TrunkBundle[size];
        }
    };
}
