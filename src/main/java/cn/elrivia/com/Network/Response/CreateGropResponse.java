/*
 * Reply to creating a group chat: the new group's group_rong_id, name and avatar.
 */
package cn.elrivia.com.Network.Response;

/**
 * 新建群聊 (Api4/Social/chatgroupcreate).
 */
public class CreateGropResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each stays null if the reply omits that key.
         */
        private String group_rong_id;
        private String group_name;
        private String group_headimg;

        public String getGroup_rong_id() {
            return group_rong_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGroup_headimg() {
            return group_headimg;
        }
    }
}
