/*
 * Detail of one course or article: price, teacher, counters and flags in ResultBean, plus
 * video_info, the chapter list. Fields mix int and String, so missing ints read as 0 and missing
 * strings as null.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 课程/图文详情 (Api4/Resources/detailinfo). VideoInfoBean is also posted on EventBus as the chosen chapter.
 */
public class ClassDetailResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        private String learned_people;
        /**
         * special_price is text while old_price is an int, so showing a discount needs
         * special_price parsed first.
         */
        private String special_price;
        private int old_price;
        private String special_price_expire;
        private String intro;
        private String person_in_charge;
        private String teacher;
        /**
         * Flags as ints; an absent key gives 0, the same as an explicit 0.
         */
        private int is_collection;
        private int is_like;
        /**
         * free_second is an int, 0 when absent, which gives the same value as a free span of zero
         * seconds.
         */
        private int free_second;
        /**
         * Null when the reply lacks video_info; the rows keep the server's order.
         */
        private List<VideoInfoBean> video_info;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLearned_people() {
            return learned_people;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public int getOld_price() {
            return old_price;
        }

        public String getSpecial_price_expire() {
            return special_price_expire;
        }

        public String getIntro() {
            return intro;
        }

        public String getPerson_in_charge() {
            return person_in_charge;
        }

        public String getTeacher() {
            return teacher;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getFree_second() {
            return free_second;
        }

        public List<VideoInfoBean> getVideo_info() {
            return video_info;
        }

        public static class VideoInfoBean {

            private String id;
            private String name;
            /**
             * status is text, so compare it with equals rather than ==.
             */
            private String status;
            /**
             * path is the chapter media address as sent.
             */
            private String path;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
