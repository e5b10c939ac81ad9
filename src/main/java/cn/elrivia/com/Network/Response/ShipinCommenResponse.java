package cn.elrivia.com.Network.Response;

/**
 * 评论列表 (Api4/Resources/comment); no field is read.
 */
public class ShipinCommenResponse {
}
