/*
 * isEmpty is true for null or zero length, so whitespace-only text counts as non-empty; isNotEmpty
 * negates it.
 */
package com.renlera.czx.utils;

/**
 * Null-safe emptiness checks of text.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
