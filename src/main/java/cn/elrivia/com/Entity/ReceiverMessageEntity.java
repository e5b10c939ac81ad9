/*
 * Holds a question's id and rong id plus a doctor's rong id, name and head image, all as strings.
 * Only getQuestion_rong_id guards against null; the other getters return whatever was set,
 * including null.
 */
package cn.elrivia.com.Entity;

public class ReceiverMessageEntity {
    private String question_rong_id;
    private String question_id;
    private String doctor_rong_id;
    private String doctor_name;
    private String doctor_headimg;

    public String getQuestion_rong_id() {
        // Returning "" lets callers compare or concatenate the id without a null check; an empty
        // string set by a caller comes back unchanged.
        if (null == question_rong_id) {
            return "";
        }
        return question_rong_id;
    }

    public void setQuestion_rong_id(String question_rong_id) {
        this.question_rong_id = question_rong_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getDoctor_rong_id() {
        return doctor_rong_id;
    }

    public void setDoctor_rong_id(String doctor_rong_id) {
        this.doctor_rong_id = doctor_rong_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_headimg() {
        return doctor_headimg;
    }

    public void setDoctor_headimg(String doctor_headimg) {
        this.doctor_headimg = doctor_headimg;
    }
}
