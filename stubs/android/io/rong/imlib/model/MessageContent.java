// Stand-in for the RongCloud IM SDK's MessageContent: base of every message body; toString() is the kit's one-line preview.
package io.rong.imlib.model;

public abstract class MessageContent {
}
