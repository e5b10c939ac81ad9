/*
 * Splits the contact book into three lists with different key names: friend rows use user_rong_id,
 * doctor rows rongId, and group rows group_id. UserInfo gives one shape (avatar, name, rong_id) so
 * rows from any list can be shown alike.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 通讯录 (Api4/Social/contactlist): patients, doctors and groups. UserInfo is a local row, not JSON.
 */
public class FriendListResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each list is null when its key is missing and empty for [], so check both before
         * looping.
         */
        private List<FriendBean> friend;
        private List<DoctorBean> doctor;
        private List<GroupBean> group;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public List<DoctorBean> getDoctor() {
            return doctor;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public static class FriendBean {

            /**
             * user_id and user_rong_id are two separate ids; keep them apart.
             */
            private String user_id;
            private String user_rong_id;
            private String name;
            private String headimg;

            public String getUser_id() {
                return user_id;
            }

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

        public static class DoctorBean {

            private String friend_id;
            /**
             * camelCase unlike its neighbours; under default Gson naming the JSON key must be
             * rongId exactly.
             */
            private String rongId;
            private String name;
            private String headimg;

            public String getFriend_id() {
                return friend_id;
            }

            public String getRongId() {
                return rongId;
            }

            public String getName() {
                return name;
            }

            public String getHeadimg() {
                return headimg;
            }
        }

        public static class GroupBean {

            /**
             * A group row has no rong id field; group_id is its only id.
             */
            private String group_id;
            private String name;
            private String group_headimg;

            public String getGroup_id() {
                return group_id;
            }

            public String getName() {
                return name;
            }

            public String getGroup_headimg() {
                return group_headimg;
            }
        }

        /**
         * A member row built by the app from the lists above (not JSON).
         */
        public static class UserInfo {

            /**
             * Set only by the constructor; no setters exist.
             */
            private String headimg;
            private String name;
            private String rong_id;

            /**
             * All three parameters are Strings, so a swapped argument order still compiles; e.g.
             * new UserInfo(name, headimg, id) puts the name where the avatar goes. Values are
             * stored as given, nulls included.
             */
            public UserInfo(String headimg, String name, String rong_id) {
                this.headimg = headimg;
                this.name = name;
                this.rong_id = rong_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public String getRong_id() {
                return rong_id;
            }
        }
    }
}
