/*
 * A list of count pairs, with each total and unhealthy count held as a string.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 检测次数 (Api4/Healthdata/datacount): totals and unhealthy counts, in card order.
 */
public class CeshiTotleResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Strings, so parse before any arithmetic; a share of unhealthy results needs
         * Integer.parseInt on both.
         */
        private String total;
        private String unhealth;

        public String getTotal() {
            return total;
        }

        public String getUnhealth() {
            return unhealth;
        }
    }
}
