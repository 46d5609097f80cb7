/*
 * Carries a driver's contact details and lets Android move them through a Parcel. writeToParcel
 * writes the fields, and the protected constructor reads them back in the same sequence. CREATOR
 * is the entry point the framework uses to rebuild instances.
 */
package com.renlera.czx.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverContact implements Parcelable {

    public int driverId;
    public String type;
    public String name;
    public String img;
    public String mobile;
    public String spareMobile;
    public String weixin;
    public String description;
    public String website;
    public String commentSize;
    public String addTime;
    public String updateTime;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order but matches
        // DriverContact(Parcel) exactly. Reordering only one side shifts every later string; for
        // example, moving website before img would make img receive the website value.
        dest.writeInt(this.driverId);
        dest.writeString(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.spareMobile);
        dest.writeString(this.weixin);
        dest.writeString(this.description);
        dest.writeString(this.img);
        dest.writeString(this.commentSize);
        dest.writeString(this.website);
    }

    /**
     * Needed alongside the Parcel constructor so the object can be built empty and filled field by
     * field.
     */
    public DriverContact() {
    }

    protected DriverContact(Parcel in) {
        this.driverId = in.readInt();
        this.addTime = in.readString();
        this.updateTime = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.spareMobile = in.readString();
        this.weixin = in.readString();
        this.description = in.readString();
        this.img = in.readString();
        this.commentSize = in.readString();
        this.website = in.readString();
    }

    public static final Parcelable.Creator<DriverContact> CREATOR =
            new Parcelable.Creator<DriverContact>() {

        @Override
        public DriverContact createFromParcel(Parcel source) {
            return new DriverContact(source);
        }

        @Override
        public DriverContact[] newArray(int size) {
            return new DriverContact[size];
        }
    };
}
