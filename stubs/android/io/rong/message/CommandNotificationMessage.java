// Stand-in for the RongCloud IM SDK's CommandNotificationMessage: a command (name and data) sent by the server.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class CommandNotificationMessage extends MessageContent {
    private final String name;
    private final String data;

    /** Built by whoever plays the cloud; the app only reads it. */
    public CommandNotificationMessage(String name, String data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "[命令] " + name + " " + data;
    }
}
