/*
 * Mutable carrier for the parties around a conversation. It holds a user's id, name, rong id and
 * avatar, a doctor's id and avatar, and a home's rong id, name and avatar, plus a video id and a
 * conversation type. Every value is a string with no validation, so an unset one reads as null.
 * Each setter stores its argument unchanged.
 */
package cn.elrivia.com.Entity;

public class ExtraEntity {
    private String user_id;
    private String user_name;
    private String user_rong_id;
    private String user_headimg;
    private String doctor_id;
    private String doctor_headimg;
    private String home_rong_id;
    private String home_name;
    private String home_headimg;
    private String video_id;
    /**
     * The field name starts with a capital C while its accessors are getConversation_type and
     * setConversation_type, so anything that matches on field names rather than accessors sees
     * Conversation_type.
     */
    private String Conversation_type;

    public String getConversation_type() {
        return Conversation_type;
    }

    /**
     * The parameter is lowercase and the field is capitalised, so the bare name resolves to the
     * field without a this. prefix.
     */
    public void setConversation_type(String conversation_type) {
        Conversation_type = conversation_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_rong_id() {
        return user_rong_id;
    }

    public void setUser_rong_id(String user_rong_id) {
        this.user_rong_id = user_rong_id;
    }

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

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getHome_rong_id() {
        return home_rong_id;
    }

    public void setHome_rong_id(String home_rong_id) {
        this.home_rong_id = home_rong_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_headimg() {
        return home_headimg;
    }

    public void setHome_headimg(String home_headimg) {
        this.home_headimg = home_headimg;
    }
}
