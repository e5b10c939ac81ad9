/*
 * A page of course cards with id, cover image, title, author name and avatar, and a bought flag.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 课程列表 (Api4/Resources/listinfo, type=3).
 */
public class ClassListResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String img;
        /**
         * An int, so a missing is_buy reads as 0 and cannot be told apart from an explicit 0.
         */
        private int is_buy;
        private String title;
        /**
         * author_img is the author's avatar address, separate from img, the cover.
         */
        private String author_img;
        private String author;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public String getAuthor() {
            return author;
        }
    }
}
