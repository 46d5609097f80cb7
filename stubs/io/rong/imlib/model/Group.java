// Stand-in for io.rong.imlib.model.Group (chat service, not served): the id, name and portrait that the
// app hands to the group info cache. One constructor only, since callers pass a literal null portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private String id;
    private String name;
    private Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }
}
