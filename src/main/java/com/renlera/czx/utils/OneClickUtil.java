package com.renlera.czx.utils;

/**
 * Tells whether a click of one method comes within a second of its last accepted click.
 */
public class OneClickUtil {
    private static final long CLICK_DELAY_TIME = 1000;

    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /** true when this click is a repeat and must be ignored. */
    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
