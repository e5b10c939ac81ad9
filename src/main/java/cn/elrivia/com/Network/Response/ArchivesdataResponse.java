/*
 * One page of archive records, each with an id, a date-time, an image address and content, all
 * kept as strings.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 舌象/面象/体质档案 (Api4/Healthdata/archivesdata), one page of records.
 */
public class ArchivesdataResponse {

    /**
     * Null when the reply has no result key, empty when the server sends [].
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String datetime;
        private String img;
        private String content;

        public String getId() {
            return id;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
