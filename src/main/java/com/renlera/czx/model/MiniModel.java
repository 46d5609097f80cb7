package com.renlera.czx.model;

/**
 * The WeChat mini program a service menu entry opens, read with fastjson from the entry's val
 * into the public fields.
 */
public class MiniModel {

    public String appId;
    public String userName;
    public String path;

    public String getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }
}
