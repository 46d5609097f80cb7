// Stand-in for io.rong.message.RichContentMessage (chat service, not served): a card with title and text,
// kept as plain fields (the image address and the link are not kept).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

    private String title;
    private String content;

    public static RichContentMessage obtain(String title, String content, String imageUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
