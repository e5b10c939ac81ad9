package cn.elrivia.com.Network.Response;

/**
 * 我的二维码 (Api4/Social/doctorqrcode); no field is read.
 */
public class ErweimaResponse {
}
