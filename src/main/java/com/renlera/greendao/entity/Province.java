/*
 * Holds one row of the PROVINCE table as read and written by ProvinceDao, with a getter and setter
 * for each column.
 */
package com.renlera.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A province row. pid is the server's province id; name is the short form (see ProvinceBean).
 */
@Entity
public class Province {

    /**
     * Null until the row is inserted; ProvinceDao then stores the generated row id here, and
     * hasKey tests this null.
     */
    @Id(autoincrement = true)
    private Long id;
    private int pid;
    private String name;
    private int code;
    private int version;

    /**
     * ProvinceDao.readEntity calls this constructor with the column values in table order.
     */
    public Province(Long id, int pid, String name, int code, int version) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.code = code;
        this.version = version;
    }

    public Province() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
