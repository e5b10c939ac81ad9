/*
 * A list of courses, each with id, title and cover image as strings; one shape serves both lists.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 收藏/我的课程列表 (Api4/Resources/collectlist, Api4/Doctor/mycourse).
 */
public class CollectClassResponse {

    /**
     * Null when result is absent.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
