package cn.elrivia.com.Network.Response;

/**
 * 注册验证码 (Api4/Index/sendregmessage); no field is read.
 */
public class LogonMessageResponse {
}
