package cn.elrivia.com.Eventbus;

/**
 * 关注列表界面刷新
 */
public class RefreshConversationTypeEvent {
}
