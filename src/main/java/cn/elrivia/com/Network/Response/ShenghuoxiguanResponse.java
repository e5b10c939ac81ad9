/*
 * Data holder for a lifestyle-habits reply: an int code and a ResultBean whose fields are all
 * strings. It mixes numeric status codes for exercise, smoking, drinking and family smoking with
 * text that, in the sample, describes taste, psychology and compliance.
 */
package cn.elrivia.com.Network.Response;

public class ShenghuoxiguanResponse {
    /**
     * code : 200
     * result : {"exercise_status":"0","smoking_status":"3","taste_status":"身体平均摄入食盐量为6g,每日不宜摄入过多的盐,以免引发高血压","drink_status":"1","psychology_status":"心理状态","compliance":"依从性"}
     * 吸烟状态	 无1,已戒2,吸3
     * 饮酒状态	无1，已戒2，饮3
     * 饮食状态（口味状态）	咸、甜、辣味描述
     * 精神状态（心理状态）	生活规律（起居规律）
     * 依从性
     */

    private int code;
    /**
     * Null until it is set, so check it before reading any nested field.
     */
    private ResultBean result;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public ResultBean getResult() {
        return result;
    }
    public void setResult(ResultBean result) {
        this.result = result;
    }
    /**
     * Declared static nested, so it can be created without an enclosing response object.
     */
    public static class ResultBean {
        /**
         * exercise_status : 0
         * smoking_status : 3
         * taste_status : 身体平均摄入食盐量为6g,每日不宜摄入过多的盐,以免引发高血压
         * drink_status : 1
         * psychology_status : 心理状态
         * compliance : 依从性
         * family_smoke 有无家庭吸烟情况
         */
        private String exercise_status;   //   运动习惯：0 完全不运动 1一周一次以下（偶尔运动）  2 一周2-3次以下、 3 一周3-4次 、 4 一周5次以上，包括5次
        /**
         * Per the notes above, smoking and drinking use codes 1, 2 and 3, while exercise runs 0 to
         * 4. All of them stay strings, so compare with equals; for example,
         * "3".equals(getSmoking_status()) is true for the sample.
         */
        private String smoking_status;
        private String taste_status;
        private String drink_status;
        private String psychology_status;
        private String compliance;
        /**
         * This is a 0 or 1 string. An unset field returns null rather than "0", so handle null
         * separately from the no case.
         */
        private String family_smoke;//   家庭吸烟 0/无 1/有

        public String getExercise_status() {
            return exercise_status;
        }
        public void setExercise_status(String exercise_status) {
            this.exercise_status = exercise_status;
        }
        public String getSmoking_status() {
            return smoking_status;
        }
        public void setSmoking_status(String smoking_status) {
            this.smoking_status = smoking_status;
        }
        public String getTaste_status() {
            return taste_status;
        }
        public void setTaste_status(String taste_status) {
            this.taste_status = taste_status;
        }
        public String getDrink_status() {
            return drink_status;
        }
        public void setDrink_status(String drink_status) {
            this.drink_status = drink_status;
        }
        public String getPsychology_status() {
            return psychology_status;
        }
        public void setPsychology_status(String psychology_status) {
            this.psychology_status = psychology_status;
        }
        public String getCompliance() {
            return compliance;
        }
        public void setCompliance(String compliance) {
            this.compliance = compliance;
        }

        /**
         * Returns the stored string as is, with no defaulting.
         */
        public String getFamily_smoke() {
            return family_smoke;
        }

        public void setFamily_smoke(String family_smoke) {
            this.family_smoke = family_smoke;
        }
    }
}
