package cn.elrivia.com.Network.Response;

/**
 * 医生详情 (Api4/Doctor/detail); no field is read.
 */
public class GerenxiangqingResponse {
}
