package com.renlera.lib.volley;

import com.google.gson.JsonObject;

/**
 * What a screen does with a reply. The first argument is the tag given to VolleyCallBack; in the
 * three failure callbacks the second is the code and the third the message to show.
 */
public interface ResponseCallBack {

    void onResponseSuccess(String tag, JsonObject data, String code, String message);

    /** The reply carried no data (no content, or an empty list). */
    void onResponseNoData(String tag, String code, String message);

    void onResponseError(String tag, String code, String message);

    /** The login has expired. */
    void onResponseOverDue(String tag, String code, String message);
}
