package com.renlera.czx.domain.model.general;

/**
 * Sample item of the general test list in the domain layer.
 */
public class TestModel {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
