/*
 * Friend-list entry holding id, name, avatar, type tag, health level and a pinyin string, from
 * which setPinyin derives a one-character index letter. That derivation reads type_tag, so
 * setType_tag must run before setPinyin or the letter is never set.
 */
package cn.elrivia.com.Entity;

/**
 * 好友列表Entity
 */
public class ContactsBean {
    private String id;
    private String name;
    private String rong_id;
    private String headimg;
    private String type_tag;
    private String pinyin;
    private char firstChar;
    private String health_lv;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRong_id() {
        return rong_id;
    }

    public void setRong_id(String rong_id) {
        this.rong_id = rong_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getType_tag() {
        return type_tag;
    }

    public void setType_tag(String type_tag) {
        this.type_tag = type_tag;
    }


    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        // Only entries whose tag is exactly "4" and whose pinyin has at least two characters get a
        // letter, so a one-character pinyin is skipped. A null pinyin with tag "4" throws
        // NullPointerException here.
        if (getType_tag() != null && getType_tag().equals("4") && pinyin.length() > 1) {
            String str = pinyin.substring(0, 1);
            // For example, "zhang" gives 'Z', while "1abc" or a first character outside A-Z and
            // a-z gives '#'.
            if(str.matches("[A-Za-z]")){
                setFirstChar(str.toUpperCase().charAt(0));
            }else {
                setFirstChar('#');
            }
        }
    }

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    public String getHealth_lv() {
        return health_lv;
    }

    public void setHealth_lv(String health_lv) {
        this.health_lv = health_lv;
    }
}
