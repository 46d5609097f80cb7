package com.renlera.czx.comm;

import android.text.TextUtils;

/**
 * The one setting that points the app at another server: when the system property czx.server
 * (e.g. http://127.0.0.1:8080) is set, every address keeps its own path and query but takes that
 * scheme, host and port. Unset, addresses stay as the code wrote them.
 */
public class ServerAddress {

    public static String rewrite(String url) {
        String server = System.getProperty("czx.server");
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
