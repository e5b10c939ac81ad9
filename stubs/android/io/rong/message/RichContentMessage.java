// Stand-in for the RongCloud IM SDK's RichContentMessage: a rich (text and link) message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private final String content;

    /** Built by whoever plays the cloud; the app only reads it. */
    public RichContentMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "[图文] " + content;
    }
}
