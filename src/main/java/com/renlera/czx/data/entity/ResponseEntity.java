package com.renlera.czx.data.entity;

/**
 * Reply wrapper: a code, a message and a result of any shape.
 */
public class ResponseEntity {

    private String code;
    private String message;
    private Object result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
