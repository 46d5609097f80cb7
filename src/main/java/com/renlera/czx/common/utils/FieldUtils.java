package com.renlera.czx.common.utils;

import java.util.Collection;

/**
 * Null-safe checks and conversions of field values.
 */
public class FieldUtils {

    /**
     * The value, or def when the value is null or empty.
     */
    public static String noEmpty(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * The number in s, or 0 when s is not a whole number.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
