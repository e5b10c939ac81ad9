/*
 * Response shape for a doctor detail request: a top-level integer code and a nested ResultBean
 * holding the doctor's identity, clinic, title, counters, specialties, description and tags. The
 * outer class only wraps the code and the result, and every doctor field lives in the static
 * ResultBean, which can be built and passed around without the wrapper. All fields are plain
 * strings or a list behind direct accessors, so nothing is defaulted, parsed or copied here.
 */
package cn.elrivia.com.Entity;

import java.util.List;

/**
 * 获取医生详细信息
 */
public class DoctorDetailEntity {

    /**
     * Primitive int, so a code that was never set reads as 0, not null.
     */
    private int code;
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
     * Static, so a ResultBean needs no enclosing DoctorDetailEntity and can be created on its own;
     * each field is null until set.
     */
    public static class ResultBean {

        private String doctor_id;
        private String doctor_headimg;
        private String doctor_name;
        private String doctor_clinic_name;
        private String doctor_title;
        /**
         * Reply count, good rate and solution score stay strings, so callers must parse them
         * before any arithmetic; a null or non-numeric value passes through unchanged.
         */
        private String reply_num;
        private String good_rate;
        private String solution_score;
        private String doctor_good_at;
        private String description;
        /**
         * The list reference is stored and returned as is, so a change made through the caller's
         * list or through the returned list shows in this object.
         */
        private List<String> tags;

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_headimg() {
            return doctor_headimg;
        }

        public void setDoctor_headimg(String doctor_headimg) {
            this.doctor_headimg = doctor_headimg;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_clinic_name() {
            return doctor_clinic_name;
        }

        public void setDoctor_clinic_name(String doctor_clinic_name) {
            this.doctor_clinic_name = doctor_clinic_name;
        }

        public String getDoctor_title() {
            return doctor_title;
        }

        public void setDoctor_title(String doctor_title) {
            this.doctor_title = doctor_title;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }

        public String getGood_rate() {
            return good_rate;
        }

        public void setGood_rate(String good_rate) {
            this.good_rate = good_rate;
        }

        public String getSolution_score() {
            return solution_score;
        }

        public void setSolution_score(String solution_score) {
            this.solution_score = solution_score;
        }

        public String getDoctor_good_at() {
            return doctor_good_at;
        }

        public void setDoctor_good_at(String doctor_good_at) {
            this.doctor_good_at = doctor_good_at;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
