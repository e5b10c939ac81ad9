/*
 * Event with no fields; posting it is the entire request.
 */
package cn.elrivia.com.Eventbus;

public class RefreshMedicalrecordEvent {  //  刷新病历列表
}
