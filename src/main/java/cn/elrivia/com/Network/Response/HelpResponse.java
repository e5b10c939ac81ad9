/*
 * Holds a list of help entries, each a title plus a detail_url; the list stays null until the
 * reply fills it.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 帮助文章 (Api4/Doctor/help).
 */
public class HelpResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        /**
         * Field names must match the reply keys as written, so renaming one leaves it null.
         */
        private String detail_url;

        public String getTitle() {
            return title;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
