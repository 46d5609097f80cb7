package com.renlera.czx.data.exception;

import java.io.IOException;

/**
 * <p/>
 * 服务器返回的错误：a reply whose status is not a success; only its message is kept.
 */
public class HttpResponseException extends IOException {

    public HttpResponseException(int code, String message) {
        super(message);
    }
}
