package cn.elrivia.com.Network.Response;

/**
 * 找回密码 (Api4/Index/forgetpass); no field is read.
 */
public class FergetResponse {
}
