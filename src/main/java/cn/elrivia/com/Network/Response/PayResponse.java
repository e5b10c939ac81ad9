/*
 * Unwraps to one order_string under result, kept exactly as received so its signature still
 * matches.
 */
package cn.elrivia.com.Network.Response;

/**
 * 支付宝下单 (Api4/Order/order, pay_way=2): the signed order string.
 */
public class PayResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String order_string;

        public String getOrder_string() {
            return order_string;
        }
    }
}
