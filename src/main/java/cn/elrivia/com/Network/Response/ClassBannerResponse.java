/*
 * Slides as a list of id and image address pairs, both strings and null when absent.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 轮播图 (Api4/Resources/slider).
 */
public class ClassBannerResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * id is text even if the server sends a number.
         */
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
