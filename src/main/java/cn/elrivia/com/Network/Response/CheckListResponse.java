/*
 * One test record per row, with every reading kept as a string; a row fills only the readings it
 * has, so the rest stay null. The default Gson String adapter also accepts JSON numbers, so a
 * numeric reading arrives as its text, e.g. 120 as "120".
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 检测记录列表 (Api4/Healthdata/testdata, pic_table=2).
 */
public class CheckListResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        /**
         * A text flag; compare it with equals, since it is not parsed to a boolean or number here.
         */
        private String is_input;
        /**
         * Date and time come as separate strings and are not combined here.
         */
        private String day;
        private String time;
        private String level;
        /**
         * Blood pressure pair and heart rate; parse before comparing, since as text "95" sorts
         * after "120".
         */
        private String systolic;
        private String diastolic;
        private String heart_rate;
        private String status;
        private String sugar;
        private String blooduric;
        private String chol;
        private String oxygen;
        /**
         * Kept as the raw text sent for a wave reading.
         */
        private String wave_result;
        private String bmi;
        private String temperature;

        public String getId() {
            return id;
        }

        public String getIs_input() {
            return is_input;
        }

        public String getDay() {
            return day;
        }

        public String getTime() {
            return time;
        }

        public String getLevel() {
            return level;
        }

        public String getSystolic() {
            return systolic;
        }

        public String getDiastolic() {
            return diastolic;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public String getStatus() {
            return status;
        }

        public String getSugar() {
            return sugar;
        }

        public String getBlooduric() {
            return blooduric;
        }

        public String getChol() {
            return chol;
        }

        public String getOxygen() {
            return oxygen;
        }

        public String getWave_result() {
            return wave_result;
        }

        public String getBmi() {
            return bmi;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
