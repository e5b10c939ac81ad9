/*
 * Unwraps to one content string under result; the HTML is returned as received, without parsing or
 * escaping.
 */
package cn.elrivia.com.Network.Response;

/**
 * 消息详情 (Api4/Message/msgdetail): HTML content.
 */
public class MessageDetailsResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
