/*
 * Keeps just the creator id of a group, read-only; a Gson reader skips any other keys in the
 * input.
 */
package cn.elrivia.com.Entity;

/**
 * 群信息 (creator).
 */
public class ChatGroupinfoEntity {

    public static class ResultBean {

        private String creatorId;

        public String getCreatorId() {
            return creatorId;
        }
    }
}
