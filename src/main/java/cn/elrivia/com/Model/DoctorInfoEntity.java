package cn.elrivia.com.Model;

/**
 * 用户信息
 */
public class DoctorInfoEntity {

}
