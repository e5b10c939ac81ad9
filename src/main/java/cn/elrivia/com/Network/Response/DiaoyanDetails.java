/*
 * Full detail of one survey: descriptive text, contact ways, prices, quota and dates as strings,
 * plus three int flags. Every String field is null when absent, and every int 0.
 */
package cn.elrivia.com.Network.Response;

/**
 * 调研详情 (api/index/detail.html).
 */
public class DiaoyanDetails {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        /**
         * num and people stay text, so parse them before any numeric use.
         */
        private String num;
        private String method;
        /**
         * total_minute is text, e.g. "30"; parse it before adding durations.
         */
        private String total_minute;
        private String people;
        private String end_date;
        /**
         * Two prices, auth_price and not_auth_price, both as text; no choice between them is made
         * here.
         */
        private String auth_price;
        private String not_auth_price;
        private String pay_method;
        private String important_notice;
        /**
         * tel, weixin, web_site and address are contact text, unchecked.
         */
        private String tel;
        private String weixin;
        private String web_site;
        private String address;
        /**
         * Dates are the server's strings, not parsed.
         */
        private String update_date;
        private String intro;
        private String need_attention;
        private String people_quota;
        private String type;
        /**
         * An absent is_collected gives 0, the same as an explicit 0.
         */
        private int is_collected;
        /**
         * status and is_alipay are int codes whose meanings are not defined here; absent means 0.
         */
        private int status;
        private int is_alipay;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getMethod() {
            return method;
        }

        public String getTotal_minute() {
            return total_minute;
        }

        public String getPeople() {
            return people;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAuth_price() {
            return auth_price;
        }

        public String getNot_auth_price() {
            return not_auth_price;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getImportant_notice() {
            return important_notice;
        }

        public String getTel() {
            return tel;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getWeb_site() {
            return web_site;
        }

        public String getAddress() {
            return address;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public String getIntro() {
            return intro;
        }

        public String getNeed_attention() {
            return need_attention;
        }

        public String getPeople_quota() {
            return people_quota;
        }

        public String getType() {
            return type;
        }

        public int getIs_collected() {
            return is_collected;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_alipay() {
            return is_alipay;
        }
    }
}
