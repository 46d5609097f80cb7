// Stand-in for io.dcloud.feature.sdk.DCUniMPSDK (mini-program host SDK, not served; not rebuilt): no mini
// program can run here, so startApp only shows a toast saying so.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.widget.Toast;

public class DCUniMPSDK {

    private static final DCUniMPSDK instance = new DCUniMPSDK();

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void startApp(Context context, String appId, String path) {
        Toast.makeText(context, "小程序不可用", Toast.LENGTH_SHORT).show();
    }
}
