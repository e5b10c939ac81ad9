// Stand-in for the RongCloud IM SDK's MessageContent: base of every message body (with its extra text); toString() is the kit's one-line preview.
package io.rong.imlib.model;

public abstract class MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
