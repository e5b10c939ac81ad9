/*
 * Describes two kinds of contact row: FriendBean for friends, and MyhomeBean for family members,
 * which adds a type tag and a health level. The outer ResultBean has no fields of its own and only
 * groups the two.
 */
package cn.elrivia.com.Entity;

/**
 * 联系人 (friends and family contacts).
 */
public class ContactListEntity {

    /**
     * The nested beans are static, so each can be made without any ResultBean instance.
     */
    public static class ResultBean {

        public static class FriendBean {

            private String rong_id;
            private String headimg;
            private String name;
            /**
             * A char, so it holds the zero char when never set; a Gson reader fills it only from a
             * one-character string.
             */
            private char firstChar;

            public String getRong_id() {
                return rong_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public char getFirstChar() {
                return firstChar;
            }
        }

        public static class MyhomeBean {

            private String type_tag;
            private String rong_id;
            private String headimg;
            private String name;
            /**
             * Kept as text; no level values are checked here.
             */
            private String health_lv;

            public String getType_tag() {
                return type_tag;
            }

            public String getRong_id() {
                return rong_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public String getHealth_lv() {
                return health_lv;
            }
        }
    }
}
