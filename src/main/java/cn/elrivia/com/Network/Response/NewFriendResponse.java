/*
 * Lists incoming friend requests, each carrying a user_id, name, headimg and status.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 新的朋友 (Api4/Social/new_friend): status "0" pending, "1" accepted, else refused.
 */
public class NewFriendResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String user_id;
        private String name;
        private String headimg;
        /**
         * status is a String, so it is compared as text: "0" and the number 0 are different values
         * here.
         */
        private String status;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getStatus() {
            return status;
        }
    }
}
