/*
 * Event with no fields despite its name; it carries no data.
 */
package cn.elrivia.com.Eventbus;

public class TongxunluResponse {  //  通讯录刷新界面
}
