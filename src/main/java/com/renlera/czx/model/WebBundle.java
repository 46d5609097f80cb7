/*
 * Carries a page title and URL between components as a Parcelable.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebBundle implements Parcelable{
    public String title;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title is written first and url second, and the Parcel constructor reads them back in
        // that order; either may be null.
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    public WebBundle() {
    }

    protected WebBundle(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Creator<WebBundle> CREATOR = new Creator<WebBundle>() {
        @Override
        public WebBundle createFromParcel(Parcel source) {
            return new WebBundle(source);
        }

        @Override
        public WebBundle[] newArray(int size) {
            return new WebBundle[size];
        }
    };
}
