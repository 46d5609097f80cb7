// Stand-in for com.umeng.socialize.media.UMWeb (share SDK, not served): a web page to share; nothing
// is shared here, so its fields are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
