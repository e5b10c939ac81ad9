// Stand-in for the RongCloud IM SDK's RichContentMessage: a rich (text and link) message body.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private final String content;
    private String extra;

    /** Built by whoever plays the cloud; the app only reads it. */
    public RichContentMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "[图文] " + content;
    }
}
