/*
 * Built field by field through its setters; result is held as an untyped Object of whatever shape
 * the reply carries.
 */
package com.renlera.czx.presentation.bean;

/**
 * Reply wrapper as the screens get it.
 */
public class Response {

    private String code;
    private String message;
    private Object result;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
