/*
 * Lists video entries, each with an id, img, title, author, author_img and video_type.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 视频列表 (Api4/Content/listinfo): video_type "1" = single video.
 */
public class ShipinResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String img;
        private String title;
        /**
         * author and author_img describe the same person but arrive as separate strings.
         */
        private String author;
        private String author_img;
        /**
         * video_type is a String, so the single-video check is a text comparison with "1"; any
         * other value, null included, is not a single video.
         */
        private String video_type;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public String getVideo_type() {
            return video_type;
        }
    }
}
