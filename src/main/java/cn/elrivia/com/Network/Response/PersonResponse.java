/*
 * Lists zero or more matches, each with an id, name, age, sex, headimg and an int type.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 扫码/搜索加好友 (Api4/Social/analysiscode): type 1 = user, else doctor.
 */
public class PersonResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        /**
         * type is an int, so an absent key reads as 0 and lands in the non-1 branch.
         */
        private int type;
        /**
         * age is a String here, not a number, so it needs parsing before any comparison.
         */
        private String age;
        private String sex;
        private String headimg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
