/*
 * Holds one profession entry and makes it Parcelable. writeToParcel writes the id, times, name,
 * description and sequence, and the protected constructor reads them back in that same order.
 */
package com.renlera.czx.response;

import android.os.Parcel;
import android.os.Parcelable;

public class Profession implements Parcelable {

    public int professionId;
    public String name;
    public String description;
    public int sequence; // 序号
    public String updateTime;
    public String addTime;



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // This order differs from the declaration order but must stay in step with
        // Profession(Parcel). Int and string slots must also line up, because reading an int where
        // a string was written corrupts that value and every later one.
        dest.writeInt(this.professionId);
        dest.writeString(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeInt(this.sequence);
	}

    public Profession() {
    }

    protected Profession(Parcel in) {
        this.professionId = in.readInt();
        this.addTime = in.readString();
        this.updateTime = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.sequence = in.readInt();
    }

    /**
     * The Parcelable contract finds this public static field by name.
     */
    public static final Parcelable.Creator<Profession> CREATOR =
            new Parcelable.Creator<Profession>() {

                @Override
                public Profession createFromParcel(Parcel source) {
                    return new Profession(source);
                }

                @Override
                public Profession[] newArray(int size) {
                    return new Profession[size];
                }
            };
}
