/*
 * Holds a user's account on an external provider: display name, provider id, and image and profile
 * URLs.
 */
package com.renlera.czx.response;

/**
 * 第三方账号地址
 */

public class ThirdAccount {


    public String displayName;
    public String providerId;
    public String imageUrl;
    public String profileUrl;


    public String providerUserId;//微信,qq openid
}
