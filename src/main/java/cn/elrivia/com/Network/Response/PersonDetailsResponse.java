/*
 * Holds the full profile as twenty strings under one result: name, sex and contact details,
 * department and title each paired with a code, hospital province, city, name and level, ti_zhi,
 * account handles, a birth date split into three parts and is_auth.
 */
package cn.elrivia.com.Network.Response;

/**
 * 个人资料 (Api4/Doctor/mydetail).
 */
public class PersonDetailsResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        /**
         * sex is a String like every field here, so it is compared as text.
         */
        private String sex;
        private String email;
        private String tel;
        /**
         * department and department_code travel together; changing one without the other leaves
         * name and code out of step.
         */
        private String department;
        private String department_code;
        /**
         * title and title_code form the same name-and-code pair as department.
         */
        private String title;
        private String title_code;
        private String hospital_province;
        private String hospital_city;
        private String hospital;
        private String hospital_level;
        private String ti_zhi;
        private String weixin;
        private String qq;
        private String alipay_account;
        /**
         * The birth date comes as three separate strings rather than one date, so each part can be
         * null on its own.
         */
        private String birth_year;
        private String birth_month;
        private String birth_day;
        /**
         * is_auth is a String, unlike the int flags of other replies, so it must be compared as
         * text.
         */
        private String is_auth;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getTel() {
            return tel;
        }

        public String getDepartment() {
            return department;
        }

        public String getDepartment_code() {
            return department_code;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_code() {
            return title_code;
        }

        public String getHospital_province() {
            return hospital_province;
        }

        public String getHospital_city() {
            return hospital_city;
        }

        public String getHospital() {
            return hospital;
        }

        public String getHospital_level() {
            return hospital_level;
        }

        public String getTi_zhi() {
            return ti_zhi;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getQq() {
            return qq;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getBirth_year() {
            return birth_year;
        }

        public String getBirth_month() {
            return birth_month;
        }

        public String getBirth_day() {
            return birth_day;
        }

        public String getIs_auth() {
            return is_auth;
        }
    }
}
