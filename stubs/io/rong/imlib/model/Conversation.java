// Stand-in for io.rong.imlib.model.Conversation (chat service, not served by any registry): only the
// ConversationType enum, whose names are the last path segment of a conversation address in lower case.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP
    }
}
