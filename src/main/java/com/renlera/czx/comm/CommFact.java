/*
 * Masks a plate's last four characters or an 11-digit mobile's middle four; other input gives "".
 */
package com.renlera.czx.comm;

import android.text.TextUtils;

public class CommFact {

    public static String getCarNumber(String number) {
        // Example: "AB12345" has 7 characters, so it keeps "AB1" and becomes "AB1****"; null,
        // empty, or four characters or fewer give "".
        return !TextUtils.isEmpty(number) && number.length() > 4 ?
                new StringBuffer().append(number.substring(0, number.length() - 4)).append("****").toString() : "";
    }

    public static String getMobileEncrypt(String number) {
        // Example: "12345678901" becomes "123****8901"; eleven characters that include a non-digit
        // leave the regex unmatched, so the input comes back unchanged.
        return !TextUtils.isEmpty(number) && number.length() == 11 ? number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "";
    }
}
