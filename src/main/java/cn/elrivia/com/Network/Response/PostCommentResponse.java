package cn.elrivia.com.Network.Response;

/**
 * 发表评论 (Api4/Resources/addcomment); no field is read.
 */
public class PostCommentResponse {
}
