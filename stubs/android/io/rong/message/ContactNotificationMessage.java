// Stand-in for the RongCloud IM SDK's ContactNotificationMessage: a friend request or answer sent by the server.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
    public static final String CONTACT_OPERATION_REQUEST = "request";
    public static final String CONTACT_OPERATION_ACCEPT_RESPONSE = "accept";

    private final String operation;
    private final String sourceUserId;
    private final String message;

    /** Built by whoever plays the cloud; the app only reads it. */
    public ContactNotificationMessage(String operation, String sourceUserId, String message, String extra) {
        this.operation = operation;
        this.sourceUserId = sourceUserId;
        this.message = message;
        setExtra(extra);
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "[好友通知] " + message;
    }
}
