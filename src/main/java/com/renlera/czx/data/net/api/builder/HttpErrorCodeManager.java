package com.renlera.czx.data.net.api.builder;

/**
 * <p/>
 * 服务器状态码
 */
class HttpErrorCodeManager {

    private static final String CODE_SUCCESS = "200";

    /**
     * True when the reply's status string means success.
     */
    static boolean isSuccess(String code) {
        return CODE_SUCCESS.equals(code);
    }
}
