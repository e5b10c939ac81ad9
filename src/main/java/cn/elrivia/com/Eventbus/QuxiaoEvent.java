/*
 * Event with no data; posting it alone triggers the subscriber.
 */
package cn.elrivia.com.Eventbus;

public class QuxiaoEvent {  //  取消消息的红点消息点
}
