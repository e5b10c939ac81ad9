/*
 * Carries candidate members for a group chat as result.friend, a list of FriendBean rows, each
 * with user_rong_id, name and avatar.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 群成员候选 (Api4/Social/chatgrouplist).
 */
public class ChatgrouplistResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Null when the reply lacks friend.
         */
        private List<FriendBean> friend;

        public List<FriendBean> getFriend() {
            return friend;
        }
    }

    /**
     * Declared beside ResultBean, not inside it, so it is named ChatgrouplistResponse.FriendBean.
     */
    public static class FriendBean {

        private String user_rong_id;
        private String name;
        private String headimg;

        public String getUser_rong_id() {
            return user_rong_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
