/*
 * Holds one province as parsed from a response, together with its nested city list, and converts
 * it into the greenDAO Province entity for local storage. It is also Parcelable: writeToParcel and
 * the Parcel constructor must keep the same field order (id, version, name, code, then cities), or
 * values land in the wrong fields.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlera.czx.utils.ProvinceUtil;
import com.renlera.greendao.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public class ProvinceBean implements Parcelable{

    /**
     * cities : [{"cities":[],"code":"109","id":19,"name":"郑州","version":0}]
     * code : 108
     * id : 7
     * name : 河南省
     * version : 0
     */

    public List<CityBean> cities;
    public int code;
    public int id;
    public String name;
    public int version;

    /**
     * Copies id into pid and shortens the name through ProvinceUtil; the cities list is not
     * carried into the entity.
     */
    public Province toTableProvince(){
        Province province = new Province();
        province.setPid(id);
        province.setVersion(version);
        province.setName(ProvinceUtil.getShortProvince(name));
        province.setCode(code);

        return province;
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
        dest.writeInt(this.code);
        dest.writeList(this.cities);
    }

    public ProvinceBean() {
    }

    protected ProvinceBean(Parcel in) {
        this.id = in.readInt();
        this.version = in.readInt();
        this.name = in.readString();
        this.code = in.readInt();
        // A fresh list is created before readList fills it, so cities is never null after
        // unparceling.
        this.cities = new ArrayList<>();
        in.readList(this.cities, CityBean.class.getClassLoader());
    }

    public static final Creator<ProvinceBean> CREATOR = new Creator<ProvinceBean>() {
        @Override
        public ProvinceBean createFromParcel(Parcel source) {
            return new ProvinceBean(source);
        }

        @Override
        public ProvinceBean[] newArray(int size) {
            return new ProvinceBean[size];
        }
    };
}
