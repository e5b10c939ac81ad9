/*
 * Holds three int flags, qq, weixin and weibo, one per third-party account.
 */
package cn.elrivia.com.Network.Response;

/**
 * 第三方绑定状态 (Api4/Doctor/bindquick): 0 = not bound.
 */
public class StatusResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An absent key also reads as 0, so a missing flag looks the same as not bound.
         */
        private int qq;
        private int weixin;
        private int weibo;

        public int getQq() {
            return qq;
        }

        public int getWeixin() {
            return weixin;
        }

        public int getWeibo() {
            return weibo;
        }
    }
}
