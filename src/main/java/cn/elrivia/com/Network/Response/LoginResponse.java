/*
 * Nests the four login strings under one result object; each is a String, so an absent one is null
 * rather than empty.
 */
package cn.elrivia.com.Network.Response;

/**
 * 登录 (Api4/Index/codelogin): the doctor id, session token and IM credentials.
 */
public class LoginResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String doctor_id;
        private String token;
        /**
         * rong_id and rong_token are stored apart from doctor_id and token, and nothing here
         * checks that either pair is complete.
         */
        private String rong_id;
        private String rong_token;

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getToken() {
            return token;
        }

        public String getRong_id() {
            return rong_id;
        }

        public String getRong_token() {
            return rong_token;
        }
    }
}
