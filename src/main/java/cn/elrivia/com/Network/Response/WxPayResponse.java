/*
 * Unwraps to seven payment request fields, all strings, kept as the server sent them.
 */
package cn.elrivia.com.Network.Response;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单 (Api4/Order/order, pay_way=1): the fields of a WeChat PayReq.
 */
public class WxPayResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is a String, not a long, so no conversion happens before it is passed on.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
