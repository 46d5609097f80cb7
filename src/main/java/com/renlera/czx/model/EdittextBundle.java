/*
 * Carries a text-field setup (title, current value, hint, input type and maximum length) between
 * Android components as a Parcelable, writing and reading its five fields in one shared order.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EdittextBundle implements Parcelable{

    public String title;
    public String value;
    public String hint;
    /**
     * Defaults to 888, not 0, so an instance where this is never set carries 888 through
     * parcelling.
     */
    public int inputType = 888;
    /**
     * Defaults to 0 when not set.
     */
    public int maxLength;

    public EdittextBundle() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.value);
        dest.writeString(this.hint);
        dest.writeInt(this.inputType);
        dest.writeInt(this.maxLength);
    }

    /**
     * Reads the fields in the order that writeToParcel writes them.
     */
    protected EdittextBundle(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
        this.hint = in.readString();
        this.inputType = in.readInt();
        this.maxLength = in.readInt();
    }

    public static final Creator<EdittextBundle> CREATOR = new Creator<EdittextBundle>() {
        @Override
        public EdittextBundle createFromParcel(Parcel source) {
            return new EdittextBundle(source);
        }

        @Override
        public EdittextBundle[] newArray(int size) {
            return new EdittextBundle[size];
        }
    };
}
