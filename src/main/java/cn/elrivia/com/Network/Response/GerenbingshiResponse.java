/*
 * Personal medical history as four free-text fields: allergic drugs, exposure, illnesses and
 * surgeries.
 */
package cn.elrivia.com.Network.Response;

/**
 * 个人病史 (Api4/Healthdata/healthinfo, type=1).
 */
public class GerenbingshiResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each is null when the reply lacks its key; an empty string means the key was sent empty.
         */
        private String allergic_drug;
        private String expose_history;
        private String illness;
        private String done_surgery;

        public String getAllergic_drug() {
            return allergic_drug;
        }

        public String getExpose_history() {
            return expose_history;
        }

        public String getIllness() {
            return illness;
        }

        public String getDone_surgery() {
            return done_surgery;
        }
    }
}
