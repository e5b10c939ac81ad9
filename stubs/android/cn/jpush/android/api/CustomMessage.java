// Stand-in for the JPush SDK's CustomMessage: a custom (in-app) message; the app reads its text.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
