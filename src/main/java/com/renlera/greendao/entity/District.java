package com.renlera.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A district row. pid and cid are its province's and city's ids, did the server's district id.
 * name is public because ProvinceUtil reads the field directly.
 */
@Entity
public class District {

    @Id(autoincrement = true)
    private Long id;
    private int pid;
    private int cid;
    private int did;
    public String name;

    public District(Long id, int pid, int cid, int did, String name) {
        this.id = id;
        this.pid = pid;
        this.cid = cid;
        this.did = did;
        this.name = name;
    }

    public District() {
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

    public int getDid() {
        return this.did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
