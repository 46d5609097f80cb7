package com.renlera.czx.model;

/**
 * The WeChat mini program a service menu entry opens, read with fastjson from the entry's val.
 */
public class MiniModel {

    private String appId;
    private String userName;
    private String path;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
