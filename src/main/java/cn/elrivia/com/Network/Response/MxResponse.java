/*
 * Holds one page of entries, each with a title, an amount and a creation time.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 沃豆明细 (Api4/Doctor/wodoudetail), one page.
 */
public class MxResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        /**
         * num is a String, so any sign handling or arithmetic on the amount is left to the caller,
         * and create_time is not parsed.
         */
        private String num;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
