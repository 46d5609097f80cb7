/*
 * Sends debug messages to Android's log, under the fixed tag Logs unless the caller passes a tag.
 */
package com.renlera.czx.common.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class Logs {

    private static final String TAG = "Logs";

    public static void _d(String msg) {
        Log.d(TAG, msg);
    }

    public static void _d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
