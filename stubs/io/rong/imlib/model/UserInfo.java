// Stand-in for io.rong.imlib.model.UserInfo (chat service, not served): the user info that the app hands
// to the user info cache: its id and name are kept, the portrait is not.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private String userId;
    private String name;

    public UserInfo(String id, String name, Uri portraitUri) {
        this.userId = id;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
