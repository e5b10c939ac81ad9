package cn.elrivia.com.Network.Response;

/**
 * 点赞/收藏结果 (Api4/Resources/thumb, collect): 2 = removed, else added.
 */
public class CollectResponse {

    private int result;

    public int getResult() {
        return result;
    }
}
