/*
 * Field-free event; subscribers act only on its arrival.
 */
package cn.elrivia.com.Eventbus;

public class RefreshContactsListEvent {  // 刷新病例列表界面
}
