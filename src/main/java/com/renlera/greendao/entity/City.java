package com.renlera.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A city row. pid is its province's id and cid the server's city id. Gson also writes and reads
 * it as the saved "user_city".
 */
@Entity
public class City {

    @Id(autoincrement = true)
    private Long id;
    private int pid;
    private int cid;
    private String name;
    private String pinyin;
    private String initial;
    private int code;
    private String areaCode;
    private int version;

    /**
     * For the picker entries that stand for a whole area: pid 0 and cid 0 mean the whole country,
     * a pid with cid 0 the whole province.
     */
    @Keep
    public City(int pid, int cid, String name) {
        this.pid = pid;
        this.cid = cid;
        this.name = name;
    }

    public City(Long id, int pid, int cid, String name, String pinyin, String initial, int code,
            String areaCode, int version) {
        this.id = id;
        this.pid = pid;
        this.cid = cid;
        this.name = name;
        this.pinyin = pinyin;
        this.initial = initial;
        this.code = code;
        this.areaCode = areaCode;
        this.version = version;
    }

    public City() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCid() {
        return this.cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getInitial() {
        return this.initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
