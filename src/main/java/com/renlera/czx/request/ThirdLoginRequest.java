/*
 * Third-party login payload that toString turns into JSON and that Android components pass to each
 * other as a Parcelable. The map constructor reads the user id, name and icon URL by fixed keys.
 * writeToParcel and the Parcel constructor handle the four strings in the same order, and CREATOR
 * relies on that order to rebuild instances.
 */
package com.renlera.czx.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 功能：第三方登录
 */
public class ThirdLoginRequest implements Parcelable{
    public String providerUserId;
    public String providerId;
    public String displayName;
    public String imageUrl;

    /**
     * No-argument form for callers that assign the fields directly.
     */
    public ThirdLoginRequest() {}

    /**
     * A null map throws NullPointerException, and a missing key leaves that field null.
     */
    public ThirdLoginRequest(String providerId, Map<String, String> userMap) {
        this.providerId = providerId;
        this.providerUserId = userMap.get("uid");
        this.displayName = userMap.get("name");
        this.imageUrl = userMap.get("iconurl");
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.providerUserId);
        dest.writeString(this.providerId);
        dest.writeString(this.displayName);
        dest.writeString(this.imageUrl);
    }

    protected ThirdLoginRequest(Parcel in) {
        this.providerUserId = in.readString();
        this.providerId = in.readString();
        this.displayName = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<ThirdLoginRequest> CREATOR = new Parcelable.Creator<ThirdLoginRequest>() {
        @Override
        public ThirdLoginRequest createFromParcel(Parcel source) {
            return new ThirdLoginRequest(source);
        }

        @Override
        public ThirdLoginRequest[] newArray(int size) {
            return new ThirdLoginRequest[size];
        }
    };
}
