/*
 * A doctor's profile: avatar, name, hospital, department and title, plus the reply code.
 */
package cn.elrivia.com.Network.Response;

/**
 * 医生资料 (Api4/Social/doctorinfo).
 */
public class DoctorInfoRespone {

    /**
     * When read through CodeConverterFactory, a reply with any code other than
     * Constant.SUCCESS_CODE never reaches here, so code holds that value, or 0 if the key is
     * absent.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String headimg;
        private String name;
        private String hospital;
        private String department;
        private String title;

        public String getHeadimg() {
            return headimg;
        }

        public String getName() {
            return name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getTitle() {
            return title;
        }
    }
}
