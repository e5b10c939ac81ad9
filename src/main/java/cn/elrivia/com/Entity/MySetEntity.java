/*
 * Response shape for user settings: an integer code and a ResultBean with the settings row's id
 * and its notice, ring, vibrate and friend push values, all as strings. Only the nested ResultBean
 * implements Serializable, so it alone, not the outer wrapper, can go through Java serialization.
 * The sample shows "-2", "1" and "" side by side, so a value can arrive empty as well as null.
 */
package cn.elrivia.com.Entity;

import java.io.Serializable;

public class MySetEntity {

    /**
     * code : 1
     * result : {"id":"1","notice":"-2","system_notice":"2","ring_status":"1","vibrate_status":"1","friend_all_push":"","friend_abnormal_push":""}
     */

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    /**
     * Primitive int, so a response without a code leaves 0 here.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable with no serialVersionUID declared, so the runtime computes one from the class
     * shape. Adding or removing a field then stops previously serialized instances from being read
     * back.
     */
    public static class ResultBean implements Serializable {

        /**
         * id : 1
         * notice : -2
         * system_notice : 2
         * ring_status : 1
         * vibrate_status : 1
         * friend_all_push :
         * friend_abnormal_push :
         */

        private String id;
        private String notice;
        private String system_notice;
        private String ring_status;
        private String vibrate_status;
        private String friend_all_push;
        private String friend_abnormal_push;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getSystem_notice() {
            return system_notice;
        }

        public void setSystem_notice(String system_notice) {
            this.system_notice = system_notice;
        }

        public String getRing_status() {
            return ring_status;
        }

        public void setRing_status(String ring_status) {
            this.ring_status = ring_status;
        }

        public String getVibrate_status() {
            return vibrate_status;
        }

        public void setVibrate_status(String vibrate_status) {
            this.vibrate_status = vibrate_status;
        }

        public String getFriend_all_push() {
            return friend_all_push;
        }

        public void setFriend_all_push(String friend_all_push) {
            this.friend_all_push = friend_all_push;
        }

        public String getFriend_abnormal_push() {
            return friend_abnormal_push;
        }

        public void setFriend_abnormal_push(String friend_abnormal_push) {
            this.friend_abnormal_push = friend_abnormal_push;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
