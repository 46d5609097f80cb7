// Stand-in for io.rong.imlib.model.Group (chat service, not served): the group info that the app hands
// to the group info cache, of which only the id is read. One constructor only, since callers pass a
// literal null portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private String id;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
