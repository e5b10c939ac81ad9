/*
 * Wraps one user record: id, name, headimg, age and sex as strings plus an int is_open_data flag.
 */
package cn.elrivia.com.Network.Response;

/**
 * 患者资料 (Api4/User/nameheadimg); the result is read through getResultBean().
 */
public class UserDetailResponse {

    private ResultBean result;

    /**
     * The getter is named getResultBean, not getResult as in the other replies, though the field
     * is still result.
     */
    public ResultBean getResultBean() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String headimg;
        private String age;
        private String sex;
        /**
         * is_open_data reads as 0 when the key is absent.
         */
        private int is_open_data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public int getIs_open_data() {
            return is_open_data;
        }
    }
}
