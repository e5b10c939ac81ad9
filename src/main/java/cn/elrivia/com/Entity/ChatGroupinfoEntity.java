package cn.elrivia.com.Entity;

/**
 * 群信息 (creator).
 */
public class ChatGroupinfoEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String creatorId;

        public String getCreatorId() {
            return creatorId;
        }
    }
}
