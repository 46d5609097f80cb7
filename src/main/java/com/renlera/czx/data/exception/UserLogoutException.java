/*
 * Unchecked exception for a logged-out user, with or without a message.
 */
package com.renlera.czx.data.exception;

public class UserLogoutException extends IllegalArgumentException {

    public UserLogoutException() {
    }

    public UserLogoutException(String detailMessage) {
        super(detailMessage);
    }
}
