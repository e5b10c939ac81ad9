/*
 * Lists entries, each with an id, a title, a publish_time string and an img reference.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 图文列表 (Api4/Resources/listinfo, type=2).
 */
public class TuwenResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        /**
         * publish_time is a String, so comparing two entries compares text, which follows time
         * order only if the format has a fixed width.
         */
        private String publish_time;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getImg() {
            return img;
        }
    }
}
