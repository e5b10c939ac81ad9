// Stand-in for the RongCloud IM SDK's GroupNotificationMessage: a group event (operation) sent by the server.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class GroupNotificationMessage extends MessageContent {
    private final String operation;

    /** Built by whoever plays the cloud; the app only reads it. */
    public GroupNotificationMessage(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    @Override
    public String toString() {
        return "[群通知] " + operation;
    }
}
