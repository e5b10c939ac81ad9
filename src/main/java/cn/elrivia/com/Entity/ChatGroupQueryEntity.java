/*
 * Holds one group member (id, nickname, avatar address); with no setters, its fields get values
 * only by reflection, as from a JSON reader.
 */
package cn.elrivia.com.Entity;

/**
 * 群成员查询.
 */
public class ChatGroupQueryEntity {

    public static class ResultBean {

        private String id;
        private String nickname;
        private String portraitUri;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortraitUri() {
            return portraitUri;
        }
    }
}
