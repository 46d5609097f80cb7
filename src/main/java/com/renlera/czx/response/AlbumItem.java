/*
 * Holds one album's fields and lets Android pass it between components through a Parcel.
 * writeToParcel flattens the fields, and the protected constructor rebuilds them when reached
 * through CREATOR. Both sides must visit the same fields in the same order, using matching int and
 * string calls.
 */
package com.renlera.czx.response;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumItem implements Parcelable {

    public int albumId;
    public String addTime;
    public String updateTime;
    public String name;
    public String description;
    public String img;
    public int photoSize;
    public String count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in AlbumItem(Parcel), because a Parcel
        // holds no field names and a swap would silently misassign values.
        dest.writeInt(this.albumId);
        dest.writeString(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.img);
        dest.writeInt(this.photoSize);
        dest.writeString(this.count);
    }

    public AlbumItem() {

    }

    protected AlbumItem(Parcel in) {
        this.albumId = in.readInt();
        this.addTime = in.readString();
        this.updateTime = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.img = in.readString();
        this.photoSize = in.readInt();
        this.count = in.readString();
    }

    /**
     * The Parcelable contract looks up this public static field by name to rebuild instances.
     */
    public static final Parcelable.Creator<AlbumItem> CREATOR =
            new Parcelable.Creator<AlbumItem>() {

                @Override
                public AlbumItem createFromParcel(Parcel source) {
                    return new AlbumItem(source);
                }

                @Override
                public AlbumItem[] newArray(int size) {
                    return new AlbumItem[size];
                }
            };
}
