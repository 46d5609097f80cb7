package com.renlera.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates to text and back with a SimpleDateFormat pattern, in the device's time zone.
 */
public class DateFormatUtil {

    /** Now in the pattern, e.g. "2019-05-01" for "yyyy-MM-dd". */
    public static String getCurrentTimeFormat(String format) {
        return getDate2Str(new Date(), format);
    }

    public static String getDate2Str(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /** The date the text gives in the pattern, or null when it does not match. */
    public static Date getString2Date(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
