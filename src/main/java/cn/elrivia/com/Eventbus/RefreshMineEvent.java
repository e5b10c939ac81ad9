/*
 * Empty event type; subscribers respond to its arrival alone.
 */
package cn.elrivia.com.Eventbus;

public class RefreshMineEvent {  // 刷新我的列表
}
