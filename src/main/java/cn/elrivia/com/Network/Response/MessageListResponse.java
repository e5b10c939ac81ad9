/*
 * Holds one list of message rows, each mixing display text (title, intro, message_time) with ids
 * and media data (survey_id, data_id, room_num, play_url) and the is_read and is_mudu flags.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 消息列表 (Api4/Message/msglist).
 */
public class MessageListResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        private String message_time;
        private String intro;
        /**
         * is_read is a String while status and is_mudu are ints, so the read flag must be compared
         * as text.
         */
        private String is_read;
        private int status;
        /**
         * survey_id is an int but data_id is a String, so when absent one reads as 0 and the other
         * as null.
         */
        private int survey_id;
        private String data_id;
        private String room_num;
        private String play_url;
        private int is_mudu;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getIntro() {
            return intro;
        }

        public String getIs_read() {
            return is_read;
        }

        public int getStatus() {
            return status;
        }

        public int getSurvey_id() {
            return survey_id;
        }

        public String getData_id() {
            return data_id;
        }

        public String getRoom_num() {
            return room_num;
        }

        public String getPlay_url() {
            return play_url;
        }

        /**
         * Returns the raw int is_mudu, which is 0 when the key is absent.
         */
        public int isIs_mudu() {
            return is_mudu;
        }
    }
}
