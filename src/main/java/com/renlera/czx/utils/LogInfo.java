/*
 * Writes error messages to Android's log under one fixed tag, only while the loggable flag is set.
 */
package com.renlera.czx.utils;

import android.util.Log;

public class LogInfo {
    private static final String tag = "com.renlera.czx";
    private static boolean loggable;

    public static void error(Object obj) {
        if (loggable) {
            if (obj != null) {
                if (obj instanceof Exception) {
                    // Exceptions log only their message, not their stack trace.
                    Log.e(tag, ((Exception) (obj)).getMessage());
                    return;
                } else {
                    Log.e(tag, String.valueOf(obj));
                }
            } else {
                // A null argument is logged as placeholder text through a recursive call.
                error("object null");
                return;
            }
        }
    }
}
