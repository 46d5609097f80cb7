package com.renlera.czx.data.entity.general;

/**
 * Sample item of the general test list.
 */
public class TestEntity {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
