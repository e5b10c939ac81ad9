/*
 * Carries one family-history record as four free-text strings, nested under result rather than
 * listed.
 */
package cn.elrivia.com.Network.Response;

/**
 * 家庭病史 (Api4/Healthdata/healthinfo, type=2).
 */
public class JiatingbingshiResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each relative group is a single String, and any key the reply omits stays null, so check
         * before display.
         */
        private String father;
        private String mother;
        private String brothers;
        private String children;

        public String getFather() {
            return father;
        }

        public String getMother() {
            return mother;
        }

        public String getBrothers() {
            return brothers;
        }

        public String getChildren() {
            return children;
        }
    }
}
