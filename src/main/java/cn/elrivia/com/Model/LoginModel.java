package cn.elrivia.com.Model;

/**
 * 登录页
 */
public class LoginModel {
}
