// Stand-in for com.umeng.socialize.UMShareAPI (share and sign-in SDK, not served; the platforms are not
// rebuilt): no platform can sign anyone in here, so getPlatformInfo reports onStart and then onError on
// the main looper, and the caller's own failure path runs.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    // the action code of a profile request
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("第三方平台不可用"));
            }
        });
    }
}
