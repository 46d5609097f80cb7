package com.renlera.czx.domain.model.general;

/**
 * Sample item of the general test list in the domain layer.
 */
public class TestModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
