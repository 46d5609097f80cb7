/*
 * Carries two ID-card image fields and turns them into JSON through toString.
 */
package com.renlera.czx.request;

import com.google.gson.Gson;

public class OcrRequest {
    public String idCardImg;
    public String idCardImg2;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
