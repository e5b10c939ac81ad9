/*
 * Marker event without fields; its type is the message.
 */
package cn.elrivia.com.Eventbus;

public class RefreshGroupMemberEvent {

    // 刷新群成员
}
