package cn.elrivia.com.Network.Response;

/**
 * 选集详情 (Api4/Content/anthologydetail): the play path of one episode.
 */
public class AnthologydetailResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
