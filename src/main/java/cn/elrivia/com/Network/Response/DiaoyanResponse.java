/*
 * A page of survey summaries: id, number, title, head count, end date and status.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 调研列表 (api/index/index.html, mysurvey.html, mycollect.html).
 */
public class DiaoyanResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * survey_id is an int, so an absent id reads as 0; check for 0 before using it as a key.
         */
        private int survey_id;
        private String num;
        private String title;
        private String people;
        private String end_date;
        /**
         * status is an int code, 0 when absent.
         */
        private int status;

        public int getSurvey_id() {
            return survey_id;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getPeople() {
            return people;
        }

        public String getEnd_date() {
            return end_date;
        }

        public int getStatus() {
            return status;
        }
    }
}
