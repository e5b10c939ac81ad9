/*
 * Holds a user's avatar, rong_id and name as read-only strings, each null when the input lacks
 * that key.
 */
package cn.elrivia.com.Entity;

/**
 * 融云 id 对应的用户信息.
 */
public class GetInfoByRongIdEntity {

    public static class ResultBean {

        private String headimg;
        private String rong_id;
        private String name;

        public String getHeadimg() {
            return headimg;
        }

        public String getRong_id() {
            return rong_id;
        }

        public String getName() {
            return name;
        }
    }
}
