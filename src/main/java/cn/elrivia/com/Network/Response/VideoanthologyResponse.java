/*
 * Lists entries, each with an id, name and create_time, all strings.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 视频选集 (Api4/Content/videoanthology); the result is read through getReuslt().
 */
public class VideoanthologyResponse {

    private List<ResultBean> result;

    /**
     * Returns the list itself, not a copy, so changes a caller makes are seen by every other
     * holder of this response.
     */
    public List<ResultBean> getReuslt() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
