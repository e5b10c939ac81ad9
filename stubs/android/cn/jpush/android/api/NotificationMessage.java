// Stand-in for the JPush SDK's NotificationMessage: a notification or in-app message as the receiver gets it.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationContent;
    public String targetPkgName;
    public String inAppMsgTitle;
    public int inAppMsgShowPos;
}
