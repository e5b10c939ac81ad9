package cn.elrivia.com.Eventbus;

/**
 * Posted by WebViewHelp.finish(), which runs on a WebView background thread.
 */
public class WebViewFinishEvent {   // webview 关闭时发出
}
