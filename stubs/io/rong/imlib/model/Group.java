// Stand-in for io.rong.imlib.model.Group (chat service, not served): the group info that the app hands
// to the group info cache, of which the id and the name (a row of the conversation list) are read. One
// constructor only, since callers pass a literal null portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private String id;
    private String name;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
