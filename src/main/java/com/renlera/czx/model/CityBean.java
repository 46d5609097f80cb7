/*
 * Describes a city with its districts, travels between Android components as a Parcelable, and
 * converts to the greenDAO City entity. Parcel writes and reads share one field order, ending with
 * the district list.
 */
package com.renlera.czx.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlera.greendao.entity.City;

import java.util.ArrayList;
import java.util.List;

public class CityBean  implements Parcelable{

    public int id;//城市id
    public int version;//版本
    public String name;//城市名字
    public String pinyin;//全拼
    public int code;
    public String areaCode;
    public String initial;

    public List<DistrictBean> districts;

    public CityBean() {
    }

    protected CityBean(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        name = in.readString();
        code = in.readInt();
        initial = in.readString();
        pinyin = in.readString();
        areaCode = in.readString();
        // readList appends into an existing list, so a list is created first. As a result,
        // districts is not null after unparcelling.
        districts = new ArrayList<>();
        in.readList(this.districts, DistrictBean.class.getClassLoader());
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[]	 newArray(int size) {
            return new CityBean[size];
        }
    };

    /**
     * Copies the scalar fields into a new City, storing id as cid and the caller's pid as pid;
     * districts are not copied. For example, toTableCity(3) on a bean with id 10 yields a City
     * with pid 3 and cid 10.
     */
    public City toTableCity(int pid){
        City city = new City();
        city.setPid(pid);

        city.setCid(id);
        city.setVersion(version);
        city.setName(name);
        city.setCode(code);
        city.setInitial(initial);
        city.setPinyin(pinyin);
        city.setAreaCode(areaCode);

        return city;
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
        dest.writeString(this.initial);
        dest.writeString(this.pinyin);
        dest.writeString(this.areaCode);
        dest.writeList(this.districts);
    }
}
