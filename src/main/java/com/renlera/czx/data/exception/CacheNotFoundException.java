/*
 * Unchecked exception that signals a cache miss and always carries one fixed message.
 */
package com.renlera.czx.data.exception;

public class CacheNotFoundException extends NullPointerException {

    public CacheNotFoundException() {
        super("cache not found!!!");
    }
}
