/*
 * Holds the detail of one item: descriptive texts (title, intro, teacher, person_in_charge,
 * purpose_of_learning, learned_people), a play_url and two int flags, all nested under one result.
 */
package cn.elrivia.com.Network.Response;

/**
 * 视频/直播详情 (Api4/Content/detailinfo).
 */
public class LiveResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String intro;
        private String teacher;
        private String person_in_charge;
        private String purpose_of_learning;
        private String learned_people;
        /**
         * play_url is returned as received; nothing here checks that it is present or well formed.
         */
        private String play_url;
        /**
         * is_collection and is_like are ints rather than booleans, and an absent key reads as 0.
         */
        private int is_collection;
        private int is_like;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getPerson_in_charge() {
            return person_in_charge;
        }

        public String getPurpose_of_learning() {
            return purpose_of_learning;
        }

        /**
         * learned_people is a String, so any count it holds must be parsed by the caller.
         */
        public String getLearned_people() {
            return learned_people;
        }

        public String getPlay_url() {
            return play_url;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public int getIs_like() {
            return is_like;
        }
    }
}
