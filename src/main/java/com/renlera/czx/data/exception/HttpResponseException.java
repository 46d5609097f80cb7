package com.renlera.czx.data.exception;

import java.io.IOException;

/**
 * <p/>
 * 服务器返回的错误：a reply whose status is not a success, with that status as the code.
 */
public class HttpResponseException extends IOException {

    private int code;

    public HttpResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
