package cn.elrivia.com.Eventbus;

/**
 * 注销 eventbus
 */
public class LogOutEvent {
}
