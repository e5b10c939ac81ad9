/*
 * Event with no fields; subscribers react to the type alone.
 */
package cn.elrivia.com.Eventbus;

public class ConversationColseEvent {
    // 关闭群聊中的聊天详情界面
}
