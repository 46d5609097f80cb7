// Stand-in for com.umeng.socialize.ShareAction (share SDK, not served; the platforms are not rebuilt):
// nothing can be shared from here. The app's callers set no share listener, so share() has no failure
// path to call and does nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public void share() {
    }
}
