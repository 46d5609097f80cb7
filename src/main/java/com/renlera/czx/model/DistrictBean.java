package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlera.greendao.entity.District;

/**
 * A district of a city. It can be parceled or turned into a database District row.
 */
public class DistrictBean implements Parcelable {

    public int id;//区县id
    public int version;//版本
    public String name;//区县名字

    public DistrictBean() {
    }

    /**
     * Reads in the order writeToParcel writes: id, version, name.
     */
    protected DistrictBean(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        name = in.readString();
    }

    public static final Creator<DistrictBean> CREATOR = new Creator<DistrictBean>() {
        @Override
        public DistrictBean createFromParcel(Parcel in) {
            return new DistrictBean(in);
        }

        @Override
        public DistrictBean[] newArray(int size) {
            return new DistrictBean[size];
        }
    };

    /**
     * pid and cid are the province's and the city's ids; this district's id goes into did.
     */
    public District toTableDistrict(int pid, int cid) {
        District district = new District();
        district.setPid(pid);
        district.setCid(cid);

        district.setDid(id);
        district.setName(name);

        return district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.version);
        dest.writeString(this.name);
    }
}
