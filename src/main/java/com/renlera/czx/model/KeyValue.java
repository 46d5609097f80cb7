package com.renlera.czx.model;

/**
 * One cell of the province, city and district pickers: the region's id and its name.
 */
public class KeyValue {

    public int id;
    public String name;

    public KeyValue(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
