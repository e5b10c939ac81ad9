/*
 * Empty event class; receiving an instance is the whole message.
 */
package cn.elrivia.com.Eventbus;

public class DengluEvent {     // 登陆事件
}
