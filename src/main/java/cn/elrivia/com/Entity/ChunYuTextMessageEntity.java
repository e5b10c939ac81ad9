/*
 * Mutable record of one message's question and doctor identifiers, the doctor's display name and
 * head image, and a send time and send date, all kept as strings. The field names are snake_case
 * and match the accessor names. Each accessor only stores or returns its field, so nothing is
 * validated, trimmed or defaulted, and an unset field reads back as null.
 */
package cn.elrivia.com.Entity;

public class ChunYuTextMessageEntity {
    private String question_id;
    private String question_rong_id;
    private String doctor_id;
    private String doctor_rong_id;
    private String doctor_name;
    private String doctor_headimg;
    private String sendtime;//时间
    /**
     * Kept apart from sendtime; nothing here derives one from the other, so a caller that reads
     * both must set both.
     */
    private String sendDate;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_rong_id() {
        return question_rong_id;
    }

    public void setQuestion_rong_id(String question_rong_id) {
        this.question_rong_id = question_rong_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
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

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }
}
