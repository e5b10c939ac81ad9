/*
 * Marker event with no fields; posting it is the entire signal.
 */
package cn.elrivia.com.Eventbus;

public class CloseConversationEvent{
    // 关闭患者关注列表页面
}
