/*
 * Marker event with no payload; only its class matters.
 */
package cn.elrivia.com.Eventbus;

public class RefreshMyAccountEvent {

    // 刷新我的账户界面
}
