// Stand-in for io.rong.message.TextMessage (chat service, not served): the plain text that the
// ConversationFragment stand-in sends from its input box.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
