package cn.elrivia.com.Network.Response;

/**
 * 注册 (Api4/Index/registerdoctor, registerSkip); no field is read.
 */
public class LogonResponse {
}
