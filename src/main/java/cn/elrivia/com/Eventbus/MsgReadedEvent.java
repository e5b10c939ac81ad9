/*
 * Event with no fields; only the fact that it was posted matters.
 */
package cn.elrivia.com.Eventbus;

public class MsgReadedEvent {   // 标记未读消息已读
}
